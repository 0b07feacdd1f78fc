/*
 * Turns a snapping draft into document drafts by delegating to the combined extractor and
 * returning its result unchanged.
 */
package net.syvodor.snap.process.draft;


import net.syvodor.snap.entity.SnappingDraft;
import net.syvodor.snap.process.util.DocumentDraft;

import javax.inject.Inject;

/**
 * The default extractor: one document of all the pages, made by the combined extractor. The
 * multiple-documents extractor is the one to pass to SdkConfigurator for a document a page.
 */
public class CompositeDraftExtractor implements DocumentDraftExtractor {
    private final CombinedDocumentDraftExtractor combinedExtractor;
    private final MultipleDocumentsDraftExtractor multipleExtractor;

    @Inject
    public CompositeDraftExtractor(CombinedDocumentDraftExtractor combinedExtractor,
                                   MultipleDocumentsDraftExtractor multipleExtractor) {
        this.combinedExtractor = combinedExtractor;
        this.multipleExtractor = multipleExtractor;
    }

    @Override
    public DocumentDraft[] extract(SnappingDraft snappingDraft) {
        // The tests check that for two snapped pages this result is a single draft holding both
        // pages.
        return combinedExtractor.extract(snappingDraft);
    }
}
