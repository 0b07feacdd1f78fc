package app.bridge;

import app.Function;

/**
 * Function that passes the captured index and each {@link Integer} to
 * {@link Sequence#atIndex}.
 */
final class IntBoundBridge implements Function {
    private final int ind;
    private IntBoundBridge(int ind) { this.ind = ind; }
    public static Function of(int ind) { return new IntBoundBridge(ind); }
    /**
     * ind is fixed at construction; only the Integer argument changes from call to call.
     */
    @Override public Object apply(Object o) {
        return Sequence.atIndex(ind, (Integer) o);
    }
}
