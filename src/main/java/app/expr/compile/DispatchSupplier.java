/*
 * A Supplier that holds one value and, on each get, returns whatever Dispatch.access$5600 yields
 * for that value.
 */
package app.expr.compile;

import app.Supplier;

final class DispatchSupplier implements Supplier {
    private final Object value;

    private DispatchSupplier(Object value) {
        this.value = value;
    }

    public static Supplier of(Object value) {
        return new DispatchSupplier(value);
    }

    @Override
    public Object get() {
        return Dispatch.access$5600(value);
    }
}
