package app.bridge;

import app.Function;

/**
 * Function that passes each {@link Query} together with the captured
 * function to {@link QueryOps#mapQueryD}.
 */
final class QueryMapAlt3Bridge implements Function {

    private final Function f;

    private QueryMapAlt3Bridge(Function f) { this.f = f; }

    public static Function of(Function f) { return new QueryMapAlt3Bridge(f); }

    /**
     * The input must be a Query or null; other types throw ClassCastException before mapQueryD.
     */
    @Override public Object apply(Object o) {
        return QueryOps.mapQueryD(f, (Query) o);
    }
}
