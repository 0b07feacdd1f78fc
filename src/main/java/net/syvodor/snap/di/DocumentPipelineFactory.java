/*
 * Dagger factory that turns the module's document-pipeline method into a Provider. Each get()
 * fetches the current DocumentStoreStrategy from its provider and passes it, with the module, to
 * the static provide method. That method calls AppModule.createDocumentPipeline and rejects a null
 * result.
 */
package net.syvodor.snap.di;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.process.EntityStore;

/**
 * Every get() asks AppModule.createDocumentPipeline for a document store on the given strategy.
 */
public final class DocumentPipelineFactory implements dagger.internal.Factory<EntityStore<Document>> {
  private final AppModule module;

  private final javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  public DocumentPipelineFactory(AppModule module, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
  }

  public static DocumentPipelineFactory create(AppModule module, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider) {
    return new DocumentPipelineFactory(module, documentStoreStrategyProvider);
  }

  @Override
  public EntityStore<Document> get() {
    // The strategy provider is asked on every call, and this factory caches nothing. So each call
    // reaches the module with whatever strategy that provider hands out at that moment.
    return provideDocumentPipelineInstance(module, documentStoreStrategyProvider.get());
  }

  public static EntityStore<Document> provideDocumentPipelineInstance(AppModule module, DocumentStoreStrategy documentStoreStrategy) {
    return dagger.internal.Preconditions.checkNotNull(module.createDocumentPipeline(documentStoreStrategy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
