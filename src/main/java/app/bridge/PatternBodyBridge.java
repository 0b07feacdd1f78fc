package app.bridge;

import app.Function;

/**
 * Stateless function that returns {@link Pattern#body()} of each pattern.
 */
final class PatternBodyBridge implements Function {
    private static final PatternBodyBridge I = new PatternBodyBridge();
    private PatternBodyBridge() {}
    public static Function get() { return I; }
    /**
     * Non-Pattern input fails the cast; null input throws NullPointerException.
     */
    @Override public Object apply(Object o) {
        return ((Pattern) o).body();
    }
}
