/*
 * Keeps the BlobManager it is built with in a final field and declares no methods beyond the
 * constructor.
 */
package net.syvodor.snap.imagefilter;

import net.syvodor.snap.blob.BlobManager;

/** The licensed ImageFilterFeature; reached only with its module and licence flag. */
public class ImageFilterFeatureImpl implements ImageFilterFeature {
    private final BlobManager blobManager;

    public ImageFilterFeatureImpl(BlobManager blobManager) {
        this.blobManager = blobManager;
    }
}
