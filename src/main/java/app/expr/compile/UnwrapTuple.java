/*
 * Holds one function and, for each argument cast to Tuple, returns Unwrap.access$2400 of that
 * function and tuple.
 */
package app.expr.compile;

import app.Function;
import app.expr.Tuple;

final class UnwrapTuple implements Function {
    private final Function fn;

    private UnwrapTuple(Function fn) {
        this.fn = fn;
    }

    public static Function of(Function fn) {
        return new UnwrapTuple(fn);
    }

    @Override
    public Object apply(Object e) {
        return Unwrap.access$2400(fn, (Tuple) e);
    }
}
