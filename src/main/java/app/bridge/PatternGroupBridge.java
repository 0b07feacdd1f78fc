package app.bridge;

import app.Function;

/**
 * Stateless function that returns {@link Pattern#group()} of each pattern.
 */
final class PatternGroupBridge implements Function {
    private static final PatternGroupBridge I = new PatternGroupBridge();
    private PatternGroupBridge() {}
    public static Function get() { return I; }
    /**
     * Non-Pattern input fails the cast; null input throws NullPointerException.
     */
    @Override public Object apply(Object o) {
        return ((Pattern) o).group();
    }
}
