/*
 * Holds a function and a value and delegates each call to Dispatch.access$6200, with the argument
 * last.
 */
package app.expr.compile;

import app.Function;

final class DispatchBoundCall implements Function {
    private final Function fn;
    private final Object value;

    private DispatchBoundCall(Function fn, Object value) {
        this.fn = fn;
        this.value = value;
    }

    public static Function of(Function fn, Object value) {
        return new DispatchBoundCall(fn, value);
    }

    /**
     * The argument is passed on as an Object, with no cast or check here.
     */
    @Override
    public Object apply(Object e) {
        return Dispatch.access$6200(fn, value, e);
    }
}
