/*
 * Built like ValueTripleAltSupplier but calls Expr.evalFactoryPair; the scope and both expressions
 * are fixed at construction and evaluated again on each get().
 */
package app.bridge;

import app.Scope;
import app.Supplier;

/**
 * Supplier that defers {@link Expr#evalFactoryPair} on the captured scope
 * and both expressions.
 */
final class ValueTripleSupplierBridge implements Supplier {
    private final Scope factory;
    private final Expr first;
    private final Expr second;

    private ValueTripleSupplierBridge(Scope factory, Expr first, Expr second) {
        this.factory = factory;
        this.first   = first;
        this.second  = second;
    }

    public static Supplier of(Scope factory, Expr first, Expr second) {
        return new ValueTripleSupplierBridge(factory, first, second);
    }

    /**
     * first and second reach evalFactoryPair in the order given to of(), with the scope ahead of
     * them.
     */
    @Override public Object get() {
        return Expr.evalFactoryPair(factory, first, second);
    }
}
