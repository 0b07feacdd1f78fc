package app.bridge;

import app.Function;

/**
 * Stateless function that builds a {@link Pattern} from each string.
 */
final class PatternOfBridge implements Function {
    private static final PatternOfBridge I = new PatternOfBridge();
    private PatternOfBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a String or null; other types throw ClassCastException.
     */
    @Override public Object apply(Object o) {
        return Pattern.of((String) o);
    }
}
