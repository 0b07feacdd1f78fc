/*
 * processDocument runs three steps in order on the draft's document. DraftProcessor readies and
 * checks every page, the factory's composer writes the file from those pages, and the entity store
 * saves the record. The same Document instance is changed and returned.
 */
package net.syvodor.snap.process;

import android.content.res.Resources;

import io.gallero.sap.SapManager;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.cleanup.Cleaner;
import net.syvodor.snap.process.compose.ComposerFactory;
import net.syvodor.snap.process.util.DocumentDraft;
import net.syvodor.snap.util.bitmap.BitmapLruCache;

import java.io.IOException;

/**
 * Turns document drafts into stored documents: the pages are readied, the document file is composed
 * by the composer that the factory picks for it, and the document's record is stored.
 */
public class DocumentProcessor {
    private final SapManager sapManager;
    private final DocumentStoreStrategy documentStoreStrategy;
    private final Resources resources;
    private final BitmapLruCache bitmapLruCache;
    private final DraftProcessor draftProcessor;
    private final ComposerFactory composerFactory;
    private final EntityStore<Document> documentStorage;
    private final Cleaner cleaner;

    /**
     * Package-private, so code outside the package builds it through DocumentProcessorBuilder.
     */
    DocumentProcessor(SapManager sapManager, DocumentStoreStrategy documentStoreStrategy, Resources resources,
                      BitmapLruCache bitmapLruCache, DraftProcessor draftProcessor, ComposerFactory composerFactory,
                      EntityStore<Document> documentStorage, Cleaner cleaner) {
        this.sapManager = sapManager;
        this.documentStoreStrategy = documentStoreStrategy;
        this.resources = resources;
        this.bitmapLruCache = bitmapLruCache;
        this.draftProcessor = draftProcessor;
        this.composerFactory = composerFactory;
        this.documentStorage = documentStorage;
        this.cleaner = cleaner;
    }

    public Document processDocument(DocumentDraft draft) throws IOException {
        Document document = draft.getDocument();
        draftProcessor.process(draft);
        // Composing needs the readied pages, so it must come after draft processing. The composer
        // is picked from the document; in BaseComposerFactory, by its name.
        composerFactory.composerForDocument(document).compose(document, draft.getPages());
        // Set after composing, so the stored date marks when the file was finished. Any earlier
        // failure throws, and then nothing is saved.
        document.setDate(System.currentTimeMillis());
        documentStorage.save(document);
        return document;
    }
}
