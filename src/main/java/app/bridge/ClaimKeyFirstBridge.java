package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link ClaimKey} to
 * {@link TextOps#claimKeyFirst}.
 */
final class ClaimKeyFirstBridge implements Function {
    private static final ClaimKeyFirstBridge I = new ClaimKeyFirstBridge();
    private ClaimKeyFirstBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a ClaimKey or null; any other type throws ClassCastException.
     */
    @Override public Object apply(Object o) {
        return TextOps.claimKeyFirst((ClaimKey) o);
    }
}
