/*
 * Dagger factory that builds a DocumentProcessor by collecting eight dependencies from their
 * providers and handing them, with the AppModule, to AppModule.createDocumentProcessor. The
 * constructor and create() only store the providers, and nothing is resolved until get(). The
 * static provide method makes the actual call and turns a null from the module into an error.
 * Callers that already hold the instances can call it directly.
 */
package net.syvodor.snap.di;

import android.content.res.Resources;
import io.gallero.sap.SapManager;
import net.syvodor.snap.entity.Document;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.cleanup.Cleaner;
import net.syvodor.snap.process.DocumentProcessor;
import net.syvodor.snap.process.DraftProcessor;
import net.syvodor.snap.process.EntityStore;
import net.syvodor.snap.process.compose.ComposerFactory;
import net.syvodor.snap.util.bitmap.BitmapLruCache;

/**
 * Every get() asks AppModule.createDocumentProcessor to build a document processor from its parts.
 */
public final class DocumentProcessorFactory implements dagger.internal.Factory<DocumentProcessor> {
  /**
   * The module whose createDocumentProcessor method does the building; it is held for the
   * factory's whole life and used on every get().
   */
  private final AppModule module;

  private final javax.inject.Provider<SapManager> sapManagerProvider;

  private final javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<BitmapLruCache> bitmapLruCacheProvider;

  private final javax.inject.Provider<DraftProcessor> draftProcessorProvider;

  private final javax.inject.Provider<ComposerFactory> composerFactoryProvider;

  /**
   * Gives the document EntityStore. Its own binding decides whether the same store or a new one
   * comes back on each call.
   */
  private final javax.inject.Provider<EntityStore<Document>> documentStorageProvider;

  private final javax.inject.Provider<Cleaner> cleanerProvider;

  public DocumentProcessorFactory(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<BitmapLruCache> bitmapLruCacheProvider, javax.inject.Provider<DraftProcessor> draftProcessorProvider, javax.inject.Provider<ComposerFactory> composerFactoryProvider, javax.inject.Provider<EntityStore<Document>> documentStorageProvider, javax.inject.Provider<Cleaner> cleanerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.resourcesProvider = resourcesProvider;
    this.bitmapLruCacheProvider = bitmapLruCacheProvider;
    this.draftProcessorProvider = draftProcessorProvider;
    this.composerFactoryProvider = composerFactoryProvider;
    this.documentStorageProvider = documentStorageProvider;
    this.cleanerProvider = cleanerProvider;
  }

  /**
   * Same as calling the constructor with the same nine arguments. It adds no checks, so a null
   * provider is only noticed when get() calls it.
   */
  public static DocumentProcessorFactory create(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<BitmapLruCache> bitmapLruCacheProvider, javax.inject.Provider<DraftProcessor> draftProcessorProvider, javax.inject.Provider<ComposerFactory> composerFactoryProvider, javax.inject.Provider<EntityStore<Document>> documentStorageProvider, javax.inject.Provider<Cleaner> cleanerProvider) {
    return new DocumentProcessorFactory(module, sapManagerProvider, documentStoreStrategyProvider, resourcesProvider, bitmapLruCacheProvider, draftProcessorProvider, composerFactoryProvider, documentStorageProvider, cleanerProvider);
  }

  @Override
  public DocumentProcessor get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order. If
    // one throws, the later ones are not called and no processor is built.
    return provideDocumentProcessorInstance(module, sapManagerProvider.get(), documentStoreStrategyProvider.get(), resourcesProvider.get(), bitmapLruCacheProvider.get(), draftProcessorProvider.get(), composerFactoryProvider.get(), documentStorageProvider.get(), cleanerProvider.get());
  }

  public static DocumentProcessor provideDocumentProcessorInstance(AppModule module, SapManager sapManager, DocumentStoreStrategy documentStoreStrategy, Resources resources, BitmapLruCache bitmapLruCache, DraftProcessor draftProcessor, ComposerFactory composerFactory, EntityStore<Document> documentStorage, Cleaner cleaner) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, so get() never hands out null.
    return dagger.internal.Preconditions.checkNotNull(module.createDocumentProcessor(sapManager, documentStoreStrategy, resources, bitmapLruCache, draftProcessor, composerFactory, documentStorage, cleaner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
