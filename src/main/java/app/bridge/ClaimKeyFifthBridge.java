package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link ClaimKey} to
 * {@link TextOps#claimKeyFifth}.
 */
final class ClaimKeyFifthBridge implements Function {
    private static final ClaimKeyFifthBridge I = new ClaimKeyFifthBridge();
    private ClaimKeyFifthBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a ClaimKey or null; other types throw ClassCastException here.
     */
    @Override public Object apply(Object o) {
        return TextOps.claimKeyFifth((ClaimKey) o);
    }
}
