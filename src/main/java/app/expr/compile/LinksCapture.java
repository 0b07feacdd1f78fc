/*
 * Captures a function and a value and passes them, along with the argument of each call, to
 * Links.access$5600.
 */
package app.expr.compile;

import app.Function;

final class LinksCapture implements Function {
    private final Function fn;
    private final Object value;

    private LinksCapture(Function fn, Object value) {
        this.fn = fn;
        this.value = value;
    }

    public static Function of(Function fn, Object value) {
        return new LinksCapture(fn, value);
    }

    /**
     * fn and value are fixed at creation; only the argument changes from call to call.
     */
    @Override
    public Object apply(Object e) {
        return Links.access$5600(fn, value, e);
    }
}
