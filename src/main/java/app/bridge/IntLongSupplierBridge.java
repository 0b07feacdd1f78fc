package app.bridge;

import app.Supplier;

/**
 * Supplier that defers {@link Expr#evalIntLong} on the captured
 * {@code int} and {@code long}.
 */
final class IntLongSupplierBridge implements Supplier {

    private final int  index;
    private final long key;

    private IntLongSupplierBridge(int index, long key) {
        this.index = index;
        this.key   = key;
    }

    public static Supplier of(int index, long key) {
        return new IntLongSupplierBridge(index, key);
    }

    /**
     * index and key are primitives copied at construction, so later changes by the caller cannot
     * reach them.
     */
    @Override public Object get() {
        return Expr.evalIntLong(index, key);
    }
}
