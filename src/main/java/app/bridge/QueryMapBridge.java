package app.bridge;

import app.Function;

/**
 * Function that passes each {@link Query} together with the captured
 * mapper to {@link QueryOps#mapQuery}.
 */
final class QueryMapBridge implements Function {

    private final Function f;

    private QueryMapBridge(Function f) { this.f = f; }

    public static Function of(Function f) {
        return new QueryMapBridge(f);
    }

    /**
     * The input must be a Query or null; any other type throws ClassCastException here.
     */
    @Override public Object apply(Object o) {
        return QueryOps.mapQuery(f, (Query) o);
    }
}
