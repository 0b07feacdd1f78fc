package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link ClaimKey} to
 * {@link TextOps#claimKeyThird}.
 */
final class ClaimKeyThirdBridge implements Function {
    private static final ClaimKeyThirdBridge I = new ClaimKeyThirdBridge();
    private ClaimKeyThirdBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a ClaimKey or null; other types throw ClassCastException here.
     */
    @Override public Object apply(Object o) {
        return TextOps.claimKeyThird((ClaimKey) o);
    }
}
