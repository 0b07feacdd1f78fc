/*
 * Supplies SimpleComposer instances for Dagger: get() runs provide(), which resolves a document
 * store, a page store and a PDF processor from the stored Providers and builds a new
 * SimpleComposer on every call. provideFromInstances constructs one from objects already held, and
 * create wraps three Providers into this provider.
 */
package net.syvodor.snap.process.compose;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.process.PDFProcessor;

public final class SimpleComposerProvider implements Factory<SimpleComposer> {
  private final Provider<DocumentStoreStrategy> documentStoreProvider;

  private final Provider<PageStoreStrategy> pageStoreProvider;

  private final Provider<PDFProcessor> pdfProcessorProvider;

  /**
   * Only stores the Providers; nothing is resolved until a SimpleComposer is requested.
   */
  public SimpleComposerProvider(Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<PageStoreStrategy> pageStoreProvider,
      Provider<PDFProcessor> pdfProcessorProvider) {
    this.documentStoreProvider = documentStoreProvider;
    this.pageStoreProvider = pageStoreProvider;
    this.pdfProcessorProvider = pdfProcessorProvider;
  }

  public static SimpleComposerProvider create(Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<PageStoreStrategy> pageStoreProvider,
      Provider<PDFProcessor> pdfProcessorProvider) {
    return new SimpleComposerProvider(documentStoreProvider, pageStoreProvider, pdfProcessorProvider);
  }

  public SimpleComposer provide() {
    return provideFromProviders(documentStoreProvider, pageStoreProvider, pdfProcessorProvider);
  }

  @Override
  public SimpleComposer get() {
    return provide();
  }

  public static SimpleComposer provideFromProviders(
      Provider<DocumentStoreStrategy> documentStoreProvider,
      Provider<PageStoreStrategy> pageStoreProvider,
      Provider<PDFProcessor> pdfProcessorProvider) {
    // Each Provider is asked once per call, in argument order, matching SimpleComposer's
    // constructor. Whether the stores or the PDF processor are reused across composers depends on
    // their bindings.
    return new SimpleComposer(documentStoreProvider.get(), pageStoreProvider.get(), pdfProcessorProvider.get());
  }

  public static SimpleComposer provideFromInstances(DocumentStoreStrategy documentStore,
      PageStoreStrategy pageStore, PDFProcessor pdfProcessor) {
    return new SimpleComposer(documentStore, pageStore, pdfProcessor);
  }
}
