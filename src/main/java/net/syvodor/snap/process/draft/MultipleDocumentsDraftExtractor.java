/*
 * Splits a snapping draft into one single-page document draft per page. The extension is fixed at
 * construction: the injected constructor reads it from the preference, while forJpeg and forPdf
 * set it explicitly. Every produced document carries the draft's name plus that extension and its
 * own random id.
 */
package net.syvodor.snap.process.draft;

import android.content.SharedPreferences;

import javax.inject.Inject;

import java.util.UUID;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.OcrStatus;
import net.syvodor.snap.entity.SnappingDraft;
import net.syvodor.snap.process.util.DocumentDraft;

public class MultipleDocumentsDraftExtractor implements DocumentDraftExtractor {
    /**
     * Chosen once per instance, so a later preference change does not affect an existing
     * extractor.
     */
    private final String extension;

    @Inject
    public MultipleDocumentsDraftExtractor(SharedPreferences preferences) {
        // With the preference on, JPEG is chosen here for any page count, unlike the combined
        // extractor, which requires a single page.
        this(preferences.getBoolean("SAVE_SINGLE_AS_JPEG", false) ? ".jpg" : ".pdf");
    }

    private Document createDocument(String name, int pagesCount) {
        Document document = new Document();
        document.setId(UUID.randomUUID().toString());
        document.setName(name);
        document.setPagesCount(pagesCount);
        document.setOcrStatus(OcrStatus.NOT_SCHEDULED);
        return document;
    }

    private MultipleDocumentsDraftExtractor(String extension) {
        this.extension = extension;
    }

    public static MultipleDocumentsDraftExtractor forJpeg() {
        return new MultipleDocumentsDraftExtractor(".jpg");
    }

    public static MultipleDocumentsDraftExtractor forPdf() {
        return new MultipleDocumentsDraftExtractor(".pdf");
    }

    @Override
    public DocumentDraft[] extract(SnappingDraft snappingDraft) {
        int documentsSize = snappingDraft.size();
        // One slot per page; an empty draft yields an empty array.
        DocumentDraft[] documentDrafts = new DocumentDraft[documentsSize];

        for (int i = 0; i < documentDrafts.length; i++) {
            // Every document gets the same name: a 3-page draft named "Scan" in PDF mode gives
            // three documents named "Scan.pdf", told apart only by their ids.
            Document document = createDocument(snappingDraft.getDocumentName() + extension, 1);
            // Page i goes into draft i, so output order follows page order.
            DocumentDraft documentDraft = new DocumentDraft(document, snappingDraft.getPage(i));
            documentDrafts[i] = documentDraft;
        }

        return documentDrafts;
    }
}
