package net.syvodor.snap.intelligence;

/** The classifier feature while it is not licensed: it does nothing. */
public class NullClassifierFeature implements ClassifierFeature {
}
