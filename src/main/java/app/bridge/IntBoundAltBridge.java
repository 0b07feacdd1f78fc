package app.bridge;

import app.Function;

/**
 * Function that passes the captured index and each {@link Integer} to
 * {@link Sequence#atIndexB}.
 */
final class IntBoundAltBridge implements Function {
    private final int ind;
    private IntBoundAltBridge(int ind) { this.ind = ind; }
    public static Function of(int ind) { return new IntBoundAltBridge(ind); }
    /**
     * ind is fixed at construction; only the Integer argument changes between calls.
     */
    @Override public Object apply(Object o) {
        return Sequence.atIndexB(ind, (Integer) o);
    }
}
