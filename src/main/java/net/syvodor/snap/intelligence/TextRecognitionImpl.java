/*
 * Holds a SapManager and a BlobManager in final fields. The constructor takes ten collaborators,
 * and TextRecognitionImpl_Factory supplies all of them from providers on each get().
 */
package net.syvodor.snap.intelligence;

import io.gallero.sap.SapManager;

import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.persistence.BlobStoreStrategy;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.process.PDFProcessor;
import net.syvodor.snap.process.TextRecognition;
import net.syvodor.snap.process.compose.SimpleComposer;

/** The licensed text recognition (P2 module); reached only with that module and its licence flag. */
public class TextRecognitionImpl implements TextRecognition {
    /**
     * Final, so both stay fixed for the object's life.
     */
    private final SapManager sapManager;
    private final BlobManager blobManager;

    /**
     * No argument is checked for null; a null SapManager or BlobManager is stored as given.
     */
    public TextRecognitionImpl(SapManager sapManager, BlobManager blobManager, ClassifierFeature classifierFeature,
                               IntelligenceStrategy intelligenceStrategy, PDFProcessor pdfProcessor,
                               IntelligenceStorage intelligenceStorage, DocumentStoreStrategy documentStoreStrategy,
                               SimpleComposer simpleComposer, BlobStoreStrategy blobStoreStrategy,
                               PageStoreStrategy pageStoreStrategy) {
        this.sapManager = sapManager;
        this.blobManager = blobManager;
    }
}
