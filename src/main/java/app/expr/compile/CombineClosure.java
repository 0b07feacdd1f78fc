/*
 * Closes over a function and a value and forwards each argument to Combine.access$2800 after them.
 */
package app.expr.compile;

import app.Function;

final class CombineClosure implements Function {
    private final Function fn;
    private final Object value;

    private CombineClosure(Function fn, Object value) {
        this.fn = fn;
        this.value = value;
    }

    public static Function of(Function fn, Object value) {
        return new CombineClosure(fn, value);
    }

    /**
     * The argument is not cast, so a value of any type reaches Combine.
     */
    @Override
    public Object apply(Object e) {
        return Combine.access$2800(fn, value, e);
    }
}
