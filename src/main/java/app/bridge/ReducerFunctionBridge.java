package app.bridge;

import app.Function;

/**
 * Function that applies the captured {@link Reducer} to each function.
 */
final class ReducerFunctionBridge implements Function {
    private final Reducer reducer;
    private ReducerFunctionBridge(Reducer reducer) { this.reducer = reducer; }
    public static Function of(Reducer reducer) { return new ReducerFunctionBridge(reducer); }
    /**
     * The input must be a Function or null; a null reducer throws NullPointerException here.
     */
    @Override public Object apply(Object o) {
        return reducer.apply((Function) o);
    }
}
