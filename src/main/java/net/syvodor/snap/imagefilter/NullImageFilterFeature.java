package net.syvodor.snap.imagefilter;

/** ImageFilterFeature while it is not licensed: it does nothing. */
public class NullImageFilterFeature implements ImageFilterFeature {
}
