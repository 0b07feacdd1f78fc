package app.bridge;

import app.BiFunction;
import app.Function;

/**
 * Two-argument function that passes the captured function and two
 * {@link Iterable}s to {@link Reducer#zipIterables}.
 */
final class ReducerZipBridge implements BiFunction {
    private final Function F;
    private ReducerZipBridge(Function F) { this.F = F; }
    public static BiFunction of(Function F) { return new ReducerZipBridge(F); }
    /**
     * Both arguments must be Iterable or null, and they keep their order when passed to
     * zipIterables.
     */
    @Override public Object apply(Object a, Object b) {
        return Reducer.zipIterables(F, (Iterable) a, (Iterable) b);
    }
}
