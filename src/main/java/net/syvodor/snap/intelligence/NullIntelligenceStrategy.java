package net.syvodor.snap.intelligence;

/** The intelligence strategy while it is not licensed: it does nothing. */
public class NullIntelligenceStrategy implements IntelligenceStrategy {
}
