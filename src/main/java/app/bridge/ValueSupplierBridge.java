package app.bridge;

import app.Supplier;

/**
 * Supplier that defers {@link Expr#wrap} on the captured value.
 */
final class ValueSupplierBridge implements Supplier {

    private final Object  value;

    private ValueSupplierBridge(Object value) {
        this.value = value;
    }

    public static Supplier of(Object value) {
        return new ValueSupplierBridge(value);
    }

    /**
     * wrap runs on every get(); this class keeps no result between calls.
     */
    @Override public Object get() {
        return Expr.wrap(value);
    }
}
