package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link ClaimKey} to
 * {@link TextOps#claimKeySecond}.
 */
final class ClaimKeySecondBridge implements Function {
    private static final ClaimKeySecondBridge I = new ClaimKeySecondBridge();
    private ClaimKeySecondBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a ClaimKey or null; other types throw ClassCastException here.
     */
    @Override public Object apply(Object o) {
        return TextOps.claimKeySecond((ClaimKey) o);
    }
}
