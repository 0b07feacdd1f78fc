package app.bridge;

import app.Function;

/**
 * Function that passes the captured function and each value to
 * {@link Reducer#applyFn}.
 */
final class ReducerApplyBridge implements Function {
    private final Function F;
    private ReducerApplyBridge(Function F) { this.F = F; }
    public static Function of(Function F) { return new ReducerApplyBridge(F); }
    /**
     * F is fixed at construction; only b varies, and b is passed on without a cast.
     */
    @Override public Object apply(Object b) { return Reducer.applyFn(F, b); }
}
