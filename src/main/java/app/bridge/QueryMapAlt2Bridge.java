package app.bridge;

import app.Function;

/**
 * Function that passes each {@link Query} together with the captured
 * function to {@link QueryOps#mapQueryC}.
 */
final class QueryMapAlt2Bridge implements Function {

    private final Function f;

    private QueryMapAlt2Bridge(Function f) { this.f = f; }

    public static Function of(Function f) { return new QueryMapAlt2Bridge(f); }

    /**
     * The input must be a Query or null; other types throw ClassCastException before mapQueryC.
     */
    @Override public Object apply(Object o) {
        return QueryOps.mapQueryC(f, (Query) o);
    }
}
