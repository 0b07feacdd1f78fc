/*
 * Holds two functions and a value and forwards each argument to Links.access$5800 in the order
 * first, second, value, argument.
 */
package app.expr.compile;

import app.Function;

final class LinksPairedBinding implements Function {
    private final Function first;
    private final Function second;
    private final Object value;

    private LinksPairedBinding(Function first, Function second, Object value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }

    public static Function of(Function first, Function second, Object value) {
        return new LinksPairedBinding(first, second, value);
    }

    /**
     * No cast happens here, so whatever the caller passes, null included, is handed on unchanged.
     */
    @Override
    public Object apply(Object e) {
        return Links.access$5800(first, second, value, e);
    }
}
