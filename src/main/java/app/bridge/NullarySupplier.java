/*
 * One shared instance with no fields; get() calls ElementOps.nullary() on every request and keeps
 * nothing between calls.
 */
package app.bridge;

import app.Supplier;

/**
 * Stateless supplier of {@link ElementOps#nullary()}.
 */
final class NullarySupplier implements Supplier {
    private static final NullarySupplier I = new NullarySupplier();
    private NullarySupplier() {}
    public static Supplier instance() { return I; }
    @Override public Object get() {
        return ElementOps.nullary();
    }
}
