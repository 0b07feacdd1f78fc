/*
 * Stores a function and a value and forwards each argument to Dispatch.access$6300 after them.
 */
package app.expr.compile;

import app.Function;

final class DispatchBinding implements Function {
    private final Function fn;
    private final Object value;

    private DispatchBinding(Function fn, Object value) {
        this.fn = fn;
        this.value = value;
    }

    public static Function of(Function fn, Object value) {
        return new DispatchBinding(fn, value);
    }

    /**
     * Both fields are final, so every call sees the same function and value.
     */
    @Override
    public Object apply(Object e) {
        return Dispatch.access$6300(fn, value, e);
    }
}
