package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link ClaimKey} to
 * {@link TextOps#claimKeyFourth}.
 */
final class ClaimKeyFourthBridge implements Function {
    private static final ClaimKeyFourthBridge I = new ClaimKeyFourthBridge();
    private ClaimKeyFourthBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a ClaimKey or null; other types throw ClassCastException here.
     */
    @Override public Object apply(Object o) {
        return TextOps.claimKeyFourth((ClaimKey) o);
    }
}
