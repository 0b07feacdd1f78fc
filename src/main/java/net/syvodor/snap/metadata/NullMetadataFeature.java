package net.syvodor.snap.metadata;

/** MetadataFeature while it is not licensed: it does nothing. */
public class NullMetadataFeature implements MetadataFeature {
}
