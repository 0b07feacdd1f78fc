/*
 * Holds a scope and an expression from construction, and nothing is evaluated until get() is
 * called.
 */
package app.bridge;

import app.Scope;
import app.Supplier;

/**
 * Supplier that defers {@link Expr#evalFactory} on the captured scope
 * and expression.
 */
final class BoundSupplierBridge implements Supplier {

    private final Scope factory;
    private final Expr value;

    private BoundSupplierBridge(Scope factory, Expr value) {
        this.factory = factory;
        this.value   = value;
    }

    public static Supplier of(Scope factory, Expr value) {
        return new BoundSupplierBridge(factory, value);
    }

    /**
     * Evaluation repeats on every call, since no result is stored between calls.
     */
    @Override public Object get() {
        return Expr.evalFactory(factory, value);
    }
}
