package net.syvodor.snap.intelligence;

import io.gallero.sap.SapManager;

import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.process.TextRecognition;

/** The licensed text recognition (P2 module); reached only with that module and its licence flag. */
public class TextRecognitionImpl implements TextRecognition {
    private final SapManager sapManager;
    private final BlobManager blobManager;

    public TextRecognitionImpl(SapManager sapManager, BlobManager blobManager) {
        this.sapManager = sapManager;
        this.blobManager = blobManager;
    }
}
