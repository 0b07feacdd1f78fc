/*
 * Holds two transforms on either side of a key and a function, and delegates each call to
 * Apply.access$4700 with the argument cast to Tuple.
 */
package app.expr.compile;

import app.Function;
import app.Key;
import app.expr.Tuple;

final class ApplyKeyedTuple implements Function {
    private final Transform first;
    private final Key key;
    private final Function fn;
    private final Transform second;

    private ApplyKeyedTuple(Transform first, Key key, Function fn, Transform second) {
        this.first = first;
        this.key = key;
        this.fn = fn;
        this.second = second;
    }

    public static Function of(Transform first, Key key, Function fn, Transform second) {
        return new ApplyKeyedTuple(first, key, fn, second);
    }

    /**
     * Values go to Apply in the order first, key, fn, second, then the tuple, which matches the
     * order of of; a non-Tuple argument throws ClassCastException.
     */
    @Override
    public Object apply(Object e) {
        return Apply.access$4700(first, key, fn, second, (Tuple) e);
    }
}
