package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Query} to
 * {@link TransformOps#queryE}.
 */
final class QueryTransformAlt4Bridge implements Function {
    private static final QueryTransformAlt4Bridge I = new QueryTransformAlt4Bridge();
    private QueryTransformAlt4Bridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a Query or null; other types throw ClassCastException before queryE.
     */
    @Override public Object apply(Object o) {
        return TransformOps.queryE((Query) o);
    }
}
