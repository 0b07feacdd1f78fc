package app.bridge;

import app.Function;
import app.Supplier;

/**
 * Supplier that defers {@link Expr#evalBound} on the captured function
 * and value.
 */
final class ValueBoundSupplier implements Supplier {

    private final Function u;
    private final Object                 v;

    private ValueBoundSupplier(Function u, Object v) {
        this.u = u;
        this.v = v;
    }

    public static Supplier of(Function u, Object v) {
        return new ValueBoundSupplier(u, v);
    }

    /**
     * u and v stay fixed per instance; evalBound runs again on every get() with no cached result.
     */
    @Override public Object get() {
        return Expr.evalBound(u, v);
    }
}
