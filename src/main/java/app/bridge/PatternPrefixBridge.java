package app.bridge;

import app.Function;

/**
 * Stateless function that returns {@link Pattern#prefix()} of each pattern.
 */
final class PatternPrefixBridge implements Function {
    private static final PatternPrefixBridge I = new PatternPrefixBridge();
    private PatternPrefixBridge() {}
    public static Function get() { return I; }
    /**
     * Non-Pattern input fails the cast; null input throws NullPointerException.
     */
    @Override public Object apply(Object o) {
        return ((Pattern) o).prefix();
    }
}
