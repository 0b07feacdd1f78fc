/*
 * A function object that keeps a transform, a combiner, a function and a second transform, and
 * passes all four to Apply.access$7000 together with each argument.
 */
package app.expr.compile;

import app.Combiner;
import app.Function;
import app.expr.Tuple;

final class ApplyCombinedTuple implements Function {
    private final Transform transform;
    private final Combiner combiner;
    private final Function fn;
    private final Transform second;

    private ApplyCombinedTuple(Transform transform, Combiner combiner, Function fn, Transform second) {
        this.transform = transform;
        this.combiner = combiner;
        this.fn = fn;
        this.second = second;
    }

    public static Function of(Transform transform, Combiner combiner, Function fn, Transform second) {
        return new ApplyCombinedTuple(transform, combiner, fn, second);
    }

    /**
     * The argument is cast to Tuple before it is passed on, so a non-Tuple input throws
     * ClassCastException here rather than inside Apply.
     */
    @Override
    public Object apply(Object e) {
        return Apply.access$7000(transform, combiner, fn, second, (Tuple) e);
    }
}
