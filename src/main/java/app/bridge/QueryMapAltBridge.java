package app.bridge;

import app.Function;

/**
 * Function that passes each {@link Query} together with the captured
 * function to {@link QueryOps#mapQueryB}.
 */
final class QueryMapAltBridge implements Function {

    private final Function f;

    private QueryMapAltBridge(Function f) { this.f = f; }

    public static Function of(Function f) { return new QueryMapAltBridge(f); }

    /**
     * The input must be a Query or null; other types throw ClassCastException before mapQueryB.
     */
    @Override public Object apply(Object o) {
        return QueryOps.mapQueryB(f, (Query) o);
    }
}
