/*
 * Holds the eight collaborators of a DocumentProcessor and hands them over in build. This gives
 * code outside the package a way to reach the package-private constructor.
 */
package net.syvodor.snap.process;

import android.content.res.Resources;

import io.gallero.sap.SapManager;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.cleanup.Cleaner;
import net.syvodor.snap.process.compose.ComposerFactory;
import net.syvodor.snap.util.bitmap.BitmapLruCache;

/**
 * Takes its arguments in the same order as DocumentProcessor's constructor and passes them on
 * unchanged.
 */
public class DocumentProcessorBuilder {
    private final SapManager sapManager;
    private final DocumentStoreStrategy documentStoreStrategy;
    private final Resources resources;
    private final BitmapLruCache bitmapLruCache;
    private final DraftProcessor draftProcessor;
    private final ComposerFactory composerFactory;
    private final EntityStore<Document> documentStorage;
    private final Cleaner cleaner;

    public DocumentProcessorBuilder(SapManager sapManager, DocumentStoreStrategy documentStoreStrategy,
                                    Resources resources, BitmapLruCache bitmapLruCache, DraftProcessor draftProcessor,
                                    ComposerFactory composerFactory, EntityStore<Document> documentStorage,
                                    Cleaner cleaner) {
        this.sapManager = sapManager;
        this.documentStoreStrategy = documentStoreStrategy;
        this.resources = resources;
        this.bitmapLruCache = bitmapLruCache;
        this.draftProcessor = draftProcessor;
        this.composerFactory = composerFactory;
        this.documentStorage = documentStorage;
        this.cleaner = cleaner;
    }

    /**
     * Each call makes a new DocumentProcessor, but all of them share these same collaborator
     * instances, including the bitmap cache and the entity store.
     */
    public DocumentProcessor build() {
        return new DocumentProcessor(sapManager, documentStoreStrategy, resources, bitmapLruCache, draftProcessor,
                composerFactory, documentStorage, cleaner);
    }
}
