/*
 * Dagger factory for TextRecognitionImpl with no module in between. It holds one provider per
 * constructor argument, and get() asks each of them once, in constructor order, then calls new.
 * Nothing is cached, so each call yields a separate TextRecognitionImpl. There is no null check,
 * because a constructor call cannot return null. Whether the classifier and the intelligence
 * strategy are the licensed or the Null forms is decided by their providers, not here.
 */
package net.syvodor.snap.intelligence;

import io.gallero.sap.SapManager;
import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.persistence.BlobStoreStrategy;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.process.PDFProcessor;
import net.syvodor.snap.process.compose.SimpleComposer;

/**
 * Every get() builds a new licensed text recognition from its ten parts.
 */
public final class TextRecognitionImpl_Factory implements dagger.internal.Factory<TextRecognitionImpl> {
  /**
   * The fields follow the order of TextRecognitionImpl's constructor, and get() reads them in that
   * same order.
   */
  private final javax.inject.Provider<SapManager> sapManagerProvider;

  private final javax.inject.Provider<BlobManager> blobManagerProvider;

  /**
   * Typed on the ClassifierFeature interface, so either ClassifierFeatureImpl or
   * NullClassifierFeature can stand behind it.
   */
  private final javax.inject.Provider<ClassifierFeature> classifierFeatureProvider;

  /**
   * Likewise typed on the interface, so it may give IntelligenceStrategyImpl or
   * NullIntelligenceStrategy.
   */
  private final javax.inject.Provider<IntelligenceStrategy> intelligenceStrategyProvider;

  private final javax.inject.Provider<PDFProcessor> pdfProcessorProvider;

  /**
   * Supplies the IntelligenceStorage whose initialize checks that a language's trained-data file
   * exists.
   */
  private final javax.inject.Provider<IntelligenceStorage> intelligenceStorageProvider;

  private final javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final javax.inject.Provider<SimpleComposer> simpleComposerProvider;

  private final javax.inject.Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final javax.inject.Provider<PageStoreStrategy> pageStoreStrategyProvider;

  /**
   * Only stores the ten providers; no dependency is resolved until get().
   */
  public TextRecognitionImpl_Factory(javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider, javax.inject.Provider<ClassifierFeature> classifierFeatureProvider, javax.inject.Provider<IntelligenceStrategy> intelligenceStrategyProvider, javax.inject.Provider<PDFProcessor> pdfProcessorProvider, javax.inject.Provider<IntelligenceStorage> intelligenceStorageProvider, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<SimpleComposer> simpleComposerProvider, javax.inject.Provider<BlobStoreStrategy> blobStoreStrategyProvider, javax.inject.Provider<PageStoreStrategy> pageStoreStrategyProvider) {
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
    this.classifierFeatureProvider = classifierFeatureProvider;
    this.intelligenceStrategyProvider = intelligenceStrategyProvider;
    this.pdfProcessorProvider = pdfProcessorProvider;
    this.intelligenceStorageProvider = intelligenceStorageProvider;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.pageStoreStrategyProvider = pageStoreStrategyProvider;
  }

  /**
   * Same as calling the constructor. It adds no checks, so a null provider is only noticed when
   * get() calls it.
   */
  public static TextRecognitionImpl_Factory create(javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider, javax.inject.Provider<ClassifierFeature> classifierFeatureProvider, javax.inject.Provider<IntelligenceStrategy> intelligenceStrategyProvider, javax.inject.Provider<PDFProcessor> pdfProcessorProvider, javax.inject.Provider<IntelligenceStorage> intelligenceStorageProvider, javax.inject.Provider<DocumentStoreStrategy> documentStoreStrategyProvider, javax.inject.Provider<SimpleComposer> simpleComposerProvider, javax.inject.Provider<BlobStoreStrategy> blobStoreStrategyProvider, javax.inject.Provider<PageStoreStrategy> pageStoreStrategyProvider) {
    return new TextRecognitionImpl_Factory(sapManagerProvider, blobManagerProvider, classifierFeatureProvider, intelligenceStrategyProvider, pdfProcessorProvider, intelligenceStorageProvider, documentStoreStrategyProvider, simpleComposerProvider, blobStoreStrategyProvider, pageStoreStrategyProvider);
  }

  @Override
  public TextRecognitionImpl get() {
    // All ten provider calls run left to right before the constructor. If any throws, the later
    // ones are skipped and no object is built.
    return new TextRecognitionImpl(sapManagerProvider.get(), blobManagerProvider.get(), classifierFeatureProvider.get(), intelligenceStrategyProvider.get(), pdfProcessorProvider.get(), intelligenceStorageProvider.get(), documentStoreStrategyProvider.get(), simpleComposerProvider.get(), blobStoreStrategyProvider.get(), pageStoreStrategyProvider.get());
  }
}
