/*
 * Supplies OcrDocumentProcessor instances for Dagger from nine Providers: document store, document
 * analyzer, page analyzer, blob manager, classifier, language data loader, PDF processor, simple
 * composer and SapManager. get() forwards to provide(), which hands all nine to
 * provideFromProviders. That method resolves each Provider once and passes the results
 * positionally to a new OcrDocumentProcessor, so each get() call builds a new processor.
 * provideFromInstances constructs the processor from objects already in hand, and create is the
 * static way to build this provider.
 */
package net.syvodor.snap.process.compose;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.gallero.sap.SapManager;

import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.intelligence.DocumentAnalyzer;
import net.syvodor.snap.intelligence.LanguageDataLoader;
import net.syvodor.snap.intelligence.PageAnalyzer;
import net.syvodor.snap.intelligence.DocumentClassifier;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.process.PDFProcessor;

public final class DocumentProcessorProvider implements Factory<OcrDocumentProcessor> {
  private final Provider<DocumentStoreStrategy> documentStoreProvider;

  private final Provider<DocumentAnalyzer> documentAnalyzerProvider;

  private final Provider<PageAnalyzer> pageAnalyzerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  private final Provider<DocumentClassifier> classifierProvider;

  private final Provider<LanguageDataLoader> languageDataLoaderProvider;

  private final Provider<PDFProcessor> pdfProcessorProvider;

  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<SapManager> sapManagerProvider;

  /**
   * The constructor only stores the Providers; none is resolved here, so building the nine
   * dependencies waits until get() or provide() runs.
   */
  public DocumentProcessorProvider(Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<DocumentAnalyzer> documentAnalyzerProvider, Provider<PageAnalyzer> pageAnalyzerProvider,
      Provider<BlobManager> blobManagerProvider, Provider<DocumentClassifier> classifierProvider,
      Provider<LanguageDataLoader> languageDataLoaderProvider, Provider<PDFProcessor> pdfProcessorProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<SapManager> sapManagerProvider) {
    this.documentStoreProvider = documentStoreProvider;
    this.documentAnalyzerProvider = documentAnalyzerProvider;
    this.pageAnalyzerProvider = pageAnalyzerProvider;
    this.blobManagerProvider = blobManagerProvider;
    this.classifierProvider = classifierProvider;
    this.languageDataLoaderProvider = languageDataLoaderProvider;
    this.pdfProcessorProvider = pdfProcessorProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.sapManagerProvider = sapManagerProvider;
  }

  public static DocumentProcessorProvider create(
      Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<DocumentAnalyzer> documentAnalyzerProvider, Provider<PageAnalyzer> pageAnalyzerProvider,
      Provider<BlobManager> blobManagerProvider, Provider<DocumentClassifier> classifierProvider,
      Provider<LanguageDataLoader> languageDataLoaderProvider, Provider<PDFProcessor> pdfProcessorProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<SapManager> sapManagerProvider) {
    // Keeps the same nine-argument order as the constructor. Every parameter has a distinct type,
    // so a misordered call would fail to compile rather than silently swap dependencies.
    return new DocumentProcessorProvider(documentStoreProvider, documentAnalyzerProvider, pageAnalyzerProvider,
        blobManagerProvider, classifierProvider, languageDataLoaderProvider, pdfProcessorProvider,
        simpleComposerProvider, sapManagerProvider);
  }

  /**
   * Uses the instance's stored Providers, so repeated provide() calls resolve all nine again each
   * time.
   */
  public OcrDocumentProcessor provide() {
    return provideFromProviders(documentStoreProvider, documentAnalyzerProvider, pageAnalyzerProvider,
        blobManagerProvider, classifierProvider, languageDataLoaderProvider, pdfProcessorProvider,
        simpleComposerProvider, sapManagerProvider);
  }

  @Override
  public OcrDocumentProcessor get() {
    return provide();
  }

  public static OcrDocumentProcessor provideFromProviders(
      Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<DocumentAnalyzer> documentAnalyzerProvider, Provider<PageAnalyzer> pageAnalyzerProvider,
      Provider<BlobManager> blobManagerProvider, Provider<DocumentClassifier> classifierProvider,
      Provider<LanguageDataLoader> languageDataLoaderProvider, Provider<PDFProcessor> pdfProcessorProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<SapManager> sapManagerProvider) {
    // Java evaluates these get() calls left to right, so the document store is resolved first and
    // SapManager last. The order must match OcrDocumentProcessor's constructor.
    return new OcrDocumentProcessor(documentStoreProvider.get(), documentAnalyzerProvider.get(), pageAnalyzerProvider.get(), blobManagerProvider.get(), classifierProvider.get(), languageDataLoaderProvider.get(), pdfProcessorProvider.get(), simpleComposerProvider.get(), sapManagerProvider.get());
  }

  public static OcrDocumentProcessor provideFromInstances(DocumentStoreStrategy documentStoreStrategy,
      DocumentAnalyzer documentAnalyzer, PageAnalyzer pageAnalyzer, BlobManager blobManager,
      DocumentClassifier classifier, LanguageDataLoader languageDataLoader, PDFProcessor pdfProcessor,
      SimpleComposer simpleComposer, SapManager sapManager) {
    // Skips Providers entirely; the caller supplies all nine dependencies, and the result is still
    // a newly constructed processor.
    return new OcrDocumentProcessor(documentStoreStrategy, documentAnalyzer, pageAnalyzer, blobManager, classifier, languageDataLoader, pdfProcessor, simpleComposer, sapManager);
  }
}
