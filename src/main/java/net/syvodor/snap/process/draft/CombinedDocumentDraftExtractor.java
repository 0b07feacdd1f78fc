/*
 * Turns a whole snapping draft into a single document draft that holds every page. Each call picks
 * the file extension from a shared preference and the page count. The store strategy then makes
 * the name unique. The new document gets a random id, a page count equal to the draft size and an
 * OCR status of not scheduled.
 */
package net.syvodor.snap.process.draft;

import android.content.SharedPreferences;

import javax.inject.Inject;

import java.util.UUID;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.OcrStatus;
import net.syvodor.snap.entity.Page;
import net.syvodor.snap.entity.SnappingDraft;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.process.util.DocumentDraft;

public class CombinedDocumentDraftExtractor implements DocumentDraftExtractor {
    private final DocumentStoreStrategy documentStoreStrategy;
    private final SharedPreferences preferences;

    @Inject
    public CombinedDocumentDraftExtractor(DocumentStoreStrategy documentStoreStrategy, SharedPreferences preferences) {
        this.documentStoreStrategy = documentStoreStrategy;
        this.preferences = preferences;
    }

    /**
     * Each call yields a distinct random UUID id, even for two documents with the same name.
     */
    private Document createDocument(String name, int pagesCount) {
        Document document = new Document();
        document.setId(UUID.randomUUID().toString());
        document.setName(name);
        document.setPagesCount(pagesCount);
        document.setOcrStatus(OcrStatus.NOT_SCHEDULED);
        return document;
    }

    @Override
    public DocumentDraft[] extract(SnappingDraft snappingDraft) {
        String extension;
        // JPEG applies only when the preference is on and the draft has exactly one page; with the
        // preference on and 3 pages the result is still ".pdf".
        if(preferences.getBoolean("SAVE_SINGLE_AS_JPEG", false) && snappingDraft.size() == 1)
        {
            extension = ".jpg";
        }
        else
        {
            extension = ".pdf";
        }

        // The extension is appended before asking for a unique name, so uniqueness is judged on
        // the full file name.
        String finalDocumentName = documentStoreStrategy.getUniqueName(snappingDraft.getDocumentName() + extension);
        Document document = createDocument(finalDocumentName, snappingDraft.size());
        // The array is sized to the draft, and every page goes into this one draft in list order.
        DocumentDraft documentDraft = new DocumentDraft(document, snappingDraft.getPages().toArray(new Page[snappingDraft.size()]));
        return new DocumentDraft[] {
                documentDraft
        };
    }
}
