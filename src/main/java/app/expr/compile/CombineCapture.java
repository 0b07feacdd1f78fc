/*
 * Captures a function and a value and delegates each call to Combine.access$3500 with the argument
 * added after them.
 */
package app.expr.compile;

import app.Function;

final class CombineCapture implements Function {
    private final Function fn;
    private final Object value;

    private CombineCapture(Function fn, Object value) {
        this.fn = fn;
        this.value = value;
    }

    public static Function of(Function fn, Object value) {
        return new CombineCapture(fn, value);
    }

    /**
     * Only the argument varies between calls; fn and value stay fixed from of.
     */
    @Override
    public Object apply(Object e) {
        return Combine.access$3500(fn, value, e);
    }
}
