/*
 * Captures a function and a value and forwards each argument to Links.access$6400 after them.
 */
package app.expr.compile;

import app.Function;

final class LinksBinding implements Function {
    private final Function fn;
    private final Object value;

    private LinksBinding(Function fn, Object value) {
        this.fn = fn;
        this.value = value;
    }

    public static Function of(Function fn, Object value) {
        return new LinksBinding(fn, value);
    }

    /**
     * Both fields are final, so one instance always forwards the same pair.
     */
    @Override
    public Object apply(Object e) {
        return Links.access$6400(fn, value, e);
    }
}
