/*
 * Turns blob names into File paths under the blob store's root and never touches the disk, so
 * creating folders and checking that files exist is left to callers such as BlobManager.
 */
package net.syvodor.snap.blob;

import net.syvodor.snap.intelligence.DocumentClassifier;
import net.syvodor.snap.path.BlobPaths;
import net.syvodor.snap.persistence.BlobStoreStrategy;

import java.io.File;

/**
 * Names the SDK's model blobs: the local file each one is kept in.
 */
public class BlobFactory {
    private final BlobStoreStrategy blobStoreStrategy;
    private final BlobPaths blobPaths;
    private final DocumentClassifier documentClassifier;

    public BlobFactory(BlobStoreStrategy blobStoreStrategy, BlobPaths blobPaths, DocumentClassifier documentClassifier) {
        this.blobStoreStrategy = blobStoreStrategy;
        this.blobPaths = blobPaths;
        this.documentClassifier = documentClassifier;
    }

    public File ocrBlobsDirectory() {
        // Recomputed on every call from getBlobsDir(), so no File is cached here.
        return new File(blobStoreStrategy.getBlobsDir(), "ocr");
    }

    /**
     * The name is joined as given: cascadeFile("a.xml") gives <blobs dir>/ocr/a.xml, and a name
     * with separators points into a subfolder.
     */
    public File cascadeFile(String name) {
        return new File(ocrBlobsDirectory(), name);
    }
}
