package net.syvodor.snap.imagefilter;

/**
 * The SDK's licensed image filters (the P3 module, flag 1); AppModule hands out NullImageFilterFeature while that module is absent or not
 * licensed.
 */
public interface ImageFilterFeature {
}
