package net.syvodor.snap.intelligence;

/**
 * Part of the SDK's licensed document intelligence (the P2 module, flag 16); AppModule hands out its
 * Null form while that module is absent or not licensed.
 */
public interface IntelligenceStrategy {
}
