/*
 * Keeps the blob manager it is given at construction and adds no methods to the MetadataFeature
 * interface.
 */
package net.syvodor.snap.metadata;

import net.syvodor.snap.blob.BlobManager;

/** The licensed MetadataFeature; reached only with its module and licence flag. */
public class MetadataFeatureImpl implements MetadataFeature {
    private final BlobManager blobManager;

    public MetadataFeatureImpl(BlobManager blobManager) {
        this.blobManager = blobManager;
    }
}
