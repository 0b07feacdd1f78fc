/*
 * Adapts a Supplier to ThrowingCallable; run() declares no checked exception, so only unchecked
 * failures from the supplier can escape it.
 */
package app.bridge;

import app.Supplier;

/**
 * {@link ThrowingCallable} that runs the captured supplier.
 */
final class ValueCallable implements ThrowingCallable {

    private final Supplier supplier;

    private ValueCallable(Supplier supplier) {
        this.supplier = supplier;
    }

    public static ThrowingCallable of(Supplier supplier) {
        return new ValueCallable(supplier);
    }

    @Override public Object run() {
        return supplier.get();
    }
}
