package app.bridge;

import app.Supplier;

/**
 * Supplier that defers {@link Expr#lift(Expr)} on the captured expression.
 */
final class LiftSupplierBridge implements Supplier {

    private final Expr value;

    private LiftSupplierBridge(Expr value) {
        this.value = value;
    }

    public static Supplier of(Expr value) {
        return new LiftSupplierBridge(value);
    }

    /**
     * lift runs again on each get(); this class keeps no result between calls.
     */
    @Override public Object get() {
        return Expr.lift(value);
    }
}
