/*
 * Holds a function and a value and passes both to Combine.access$4700, followed by the argument of
 * each call.
 */
package app.expr.compile;

import app.Function;

final class CombineBoundCall implements Function {
    private final Function fn;
    private final Object value;

    private CombineBoundCall(Function fn, Object value) {
        this.fn = fn;
        this.value = value;
    }

    public static Function of(Function fn, Object value) {
        return new CombineBoundCall(fn, value);
    }

    /**
     * Nothing is checked or cast here; the argument is passed on as an Object.
     */
    @Override
    public Object apply(Object e) {
        return Combine.access$4700(fn, value, e);
    }
}
