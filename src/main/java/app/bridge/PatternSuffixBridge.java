package app.bridge;

import app.Function;

/**
 * Stateless function that returns {@link Pattern#suffix()} of each pattern.
 */
final class PatternSuffixBridge implements Function {
    private static final PatternSuffixBridge I = new PatternSuffixBridge();
    private PatternSuffixBridge() {}
    public static Function get() { return I; }
    /**
     * Non-Pattern input fails the cast; null input throws NullPointerException.
     */
    @Override public Object apply(Object o) {
        return ((Pattern) o).suffix();
    }
}
