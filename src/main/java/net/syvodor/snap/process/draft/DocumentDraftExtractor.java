/*
 * Declares the one step that maps a SnappingDraft to the array of DocumentDraft objects to be
 * processed.
 */
package net.syvodor.snap.process.draft;

import net.syvodor.snap.entity.SnappingDraft;
import net.syvodor.snap.process.util.DocumentDraft;

/**
 * Splits the pages snapped for a document into the documents to be made.
 */
public interface DocumentDraftExtractor {
    DocumentDraft[] extract(SnappingDraft snappingDraft);
}
