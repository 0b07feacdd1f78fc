package app.bridge;

import app.Function;

/**
 * Function that passes the captured expression and each value to
 * {@link Reducer#applyValue}.
 */
final class ReducerValueBridge implements Function {
    private final Expr value;
    private ReducerValueBridge(Expr value) { this.value = value; }
    public static Function of(Expr value) { return new ReducerValueBridge(value); }
    /**
     * The captured expression is fixed per instance; n is passed on without a cast.
     */
    @Override public Object apply(Object n) {
        return Reducer.applyValue(value, n);
    }
}
