/*
 * Dagger factory for the DocumentDraftExtractor. get() builds both a
 * CombinedDocumentDraftExtractor and a MultipleDocumentsDraftExtractor from their providers, then
 * lets AppModule.createDraftExtractor return a single extractor, which must not be null.
 */
package net.syvodor.snap.di;

import net.syvodor.snap.process.draft.CombinedDocumentDraftExtractor;
import net.syvodor.snap.process.draft.DocumentDraftExtractor;
import net.syvodor.snap.process.draft.MultipleDocumentsDraftExtractor;

/**
 * Every get() asks AppModule.createDraftExtractor, which prefers the extractor set by SdkConfigurator.
 */
public final class DraftExtractorFactory implements dagger.internal.Factory<DocumentDraftExtractor> {
  private final AppModule module;

  private final javax.inject.Provider<CombinedDocumentDraftExtractor> combinedExtractorProvider;

  private final javax.inject.Provider<MultipleDocumentsDraftExtractor> multipleExtractorProvider;

  /**
   * Only stores the module and the providers; no extractor is built here.
   */
  public DraftExtractorFactory(AppModule module, javax.inject.Provider<CombinedDocumentDraftExtractor> combinedExtractorProvider, javax.inject.Provider<MultipleDocumentsDraftExtractor> multipleExtractorProvider) {
    this.module = module;
    this.combinedExtractorProvider = combinedExtractorProvider;
    this.multipleExtractorProvider = multipleExtractorProvider;
  }

  public static DraftExtractorFactory create(AppModule module, javax.inject.Provider<CombinedDocumentDraftExtractor> combinedExtractorProvider, javax.inject.Provider<MultipleDocumentsDraftExtractor> multipleExtractorProvider) {
    return new DraftExtractorFactory(module, combinedExtractorProvider, multipleExtractorProvider);
  }

  @Override
  public DocumentDraftExtractor get() {
    // Both candidate extractors are fetched on every call, even though the module hands back only
    // one DocumentDraftExtractor. Whatever the providers do to build them happens for both each
    // time.
    return provideDraftExtractorInstance(module, combinedExtractorProvider.get(), multipleExtractorProvider.get());
  }

  public static DocumentDraftExtractor provideDraftExtractorInstance(AppModule module, CombinedDocumentDraftExtractor combinedExtractor, MultipleDocumentsDraftExtractor multipleExtractor) {
    // A null from createDraftExtractor makes checkNotNull throw NullPointerException with this
    // message instead of returning null.
    return dagger.internal.Preconditions.checkNotNull(module.createDraftExtractor(combinedExtractor, multipleExtractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
