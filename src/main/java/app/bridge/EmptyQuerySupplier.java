/*
 * One shared instance with no fields; each get() calls Query.empty() again instead of holding a
 * result.
 */
package app.bridge;

import app.Supplier;

/**
 * Stateless supplier of {@link Query#empty()}.
 */
final class EmptyQuerySupplier implements Supplier {
    private static final EmptyQuerySupplier I = new EmptyQuerySupplier();
    private EmptyQuerySupplier() {}
    public static Supplier instance() { return I; }
    @Override public Object get() { return Query.empty(); }
}
