package net.syvodor.snap.metadata;

/**
 * The SDK's licensed document metadata (the P3 module, flag 8192); AppModule hands out NullMetadataFeature while that module is absent or not
 * licensed.
 */
public interface MetadataFeature {
}
