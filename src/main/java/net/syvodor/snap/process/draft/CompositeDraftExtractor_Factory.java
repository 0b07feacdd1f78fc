/*
 * Dagger Factory for CompositeDraftExtractor that supplies it with a combined-document extractor
 * and a multiple-documents extractor. get() goes through provideInstance, which pulls one value
 * from each provider per call. create only stores the providers, and newCompositeDraftExtractor
 * takes both extractors directly.
 */
package net.syvodor.snap.process.draft;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeDraftExtractor_Factory implements Factory<CompositeDraftExtractor> {
  private final Provider<CombinedDocumentDraftExtractor> combinedExtractorProvider;
  private final Provider<MultipleDocumentsDraftExtractor> multipleExtractorProvider;

  public CompositeDraftExtractor_Factory(Provider<CombinedDocumentDraftExtractor> combinedExtractorProvider, Provider<MultipleDocumentsDraftExtractor> multipleExtractorProvider) {
    this.combinedExtractorProvider = combinedExtractorProvider;
    this.multipleExtractorProvider = multipleExtractorProvider;
  }

  @Override
  public CompositeDraftExtractor get() {
    // A new CompositeDraftExtractor is constructed on every call rather than cached here.
    return provideInstance(combinedExtractorProvider, multipleExtractorProvider);
  }

  public static CompositeDraftExtractor_Factory create(Provider<CombinedDocumentDraftExtractor> combinedExtractorProvider, Provider<MultipleDocumentsDraftExtractor> multipleExtractorProvider) {
    return new CompositeDraftExtractor_Factory(combinedExtractorProvider, multipleExtractorProvider);
  }

  public static CompositeDraftExtractor provideInstance(Provider<CombinedDocumentDraftExtractor> combinedExtractorProvider, Provider<MultipleDocumentsDraftExtractor> multipleExtractorProvider) {
    // Argument order must match the constructor: combined extractor first, then the
    // multiple-documents extractor.
    return new CompositeDraftExtractor(combinedExtractorProvider.get(), multipleExtractorProvider.get());
  }

  public static CompositeDraftExtractor newCompositeDraftExtractor(CombinedDocumentDraftExtractor combinedExtractor, MultipleDocumentsDraftExtractor multipleExtractor) {
    return new CompositeDraftExtractor(combinedExtractor, multipleExtractor);
  }
}
