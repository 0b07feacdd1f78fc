/*
 * A Dagger factory for the OCR document processor. create only stores nine providers. Each get
 * call asks every one of them for an instance, hands all nine to
 * DocumentProcessorProvider.provideFromInstances and returns its result. Whether get yields new
 * parts or shared ones depends on how each provider is scoped; nothing is cached here.
 */
package net.syvodor.snap.process.compose;

import io.gallero.sap.SapManager;

import javax.inject.Provider;

import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.intelligence.ClassifierFeatureImpl;
import net.syvodor.snap.intelligence.DocumentClassifier;
import net.syvodor.snap.intelligence.IntelligenceStorage;
import net.syvodor.snap.intelligence.IntelligenceStrategyImpl;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.process.PDFProcessor;

/**
 * The OCR composer built from the licensed intelligence parts: the strategy analyzes the document,
 * the classifier feature the pages, and the storage loads the language data. Hands on to
 * DocumentProcessorProvider.
 */
public final class IntelligentComposerProvider implements dagger.internal.Factory<OcrDocumentProcessor> {
  /**
   * The fields follow the constructor's order, which is also the order in which
   * provideFromInstances takes them.
   */
  private final Provider<DocumentStoreStrategy> documentStoreProvider;
  private final Provider<IntelligenceStrategyImpl> strategyProvider;
  private final Provider<ClassifierFeatureImpl> classifierFeatureProvider;
  private final Provider<BlobManager> blobManagerProvider;
  private final Provider<DocumentClassifier> classifierProvider;
  private final Provider<IntelligenceStorage> storageProvider;
  private final Provider<PDFProcessor> pdfProcessorProvider;
  private final Provider<SimpleComposer> simpleComposerProvider;
  private final Provider<SapManager> sapManagerProvider;

  /**
   * Private, so create is the only way to build it.
   */
  private IntelligentComposerProvider(Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<IntelligenceStrategyImpl> strategyProvider, Provider<ClassifierFeatureImpl> classifierFeatureProvider,
      Provider<BlobManager> blobManagerProvider, Provider<DocumentClassifier> classifierProvider,
      Provider<IntelligenceStorage> storageProvider, Provider<PDFProcessor> pdfProcessorProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<SapManager> sapManagerProvider) {
    this.documentStoreProvider = documentStoreProvider;
    this.strategyProvider = strategyProvider;
    this.classifierFeatureProvider = classifierFeatureProvider;
    this.blobManagerProvider = blobManagerProvider;
    this.classifierProvider = classifierProvider;
    this.storageProvider = storageProvider;
    this.pdfProcessorProvider = pdfProcessorProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.sapManagerProvider = sapManagerProvider;
  }

  /**
   * Builds nothing but the factory itself: no provider is called until get runs, so the parts are
   * resolved late.
   */
  public static IntelligentComposerProvider create(Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<IntelligenceStrategyImpl> strategyProvider, Provider<ClassifierFeatureImpl> classifierFeatureProvider,
      Provider<BlobManager> blobManagerProvider, Provider<DocumentClassifier> classifierProvider,
      Provider<IntelligenceStorage> storageProvider, Provider<PDFProcessor> pdfProcessorProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<SapManager> sapManagerProvider) {
    return new IntelligentComposerProvider(documentStoreProvider, strategyProvider, classifierFeatureProvider,
        blobManagerProvider, classifierProvider, storageProvider, pdfProcessorProvider, simpleComposerProvider,
        sapManagerProvider);
  }

  @Override
  public OcrDocumentProcessor get() {
    // Every provider is called on every get, in field order, so each call may build a whole new
    // set of parts.
    return DocumentProcessorProvider.provideFromInstances(documentStoreProvider.get(), strategyProvider.get(),
        classifierFeatureProvider.get(), blobManagerProvider.get(), classifierProvider.get(), storageProvider.get(),
        pdfProcessorProvider.get(), simpleComposerProvider.get(), sapManagerProvider.get());
  }
}
