package app.bridge;

import app.Function;

/**
 * Function that passes each {@link Query} together with the captured
 * function to {@link QueryOps#mapQueryE}.
 */
final class QueryMapAlt4Bridge implements Function {

    private final Function f;

    private QueryMapAlt4Bridge(Function f) { this.f = f; }

    public static Function of(Function f) { return new QueryMapAlt4Bridge(f); }

    /**
     * The input must be a Query or null; other types throw ClassCastException before mapQueryE.
     */
    @Override public Object apply(Object o) {
        return QueryOps.mapQueryE(f, (Query) o);
    }
}
