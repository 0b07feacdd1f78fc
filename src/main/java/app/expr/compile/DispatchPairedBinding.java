/*
 * Holds two functions and a value and forwards each argument to Dispatch.access$7700 after them,
 * in the order first, second, value.
 */
package app.expr.compile;

import app.Function;

final class DispatchPairedBinding implements Function {
    private final Function first;
    private final Function second;
    private final Object value;

    private DispatchPairedBinding(Function first, Function second, Object value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }

    public static Function of(Function first, Function second, Object value) {
        return new DispatchPairedBinding(first, second, value);
    }

    /**
     * Nothing is cast here; the argument reaches Dispatch as given.
     */
    @Override
    public Object apply(Object e) {
        return Dispatch.access$7700(first, second, value, e);
    }
}
