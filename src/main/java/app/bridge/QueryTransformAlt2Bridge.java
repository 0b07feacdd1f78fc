package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Query} to
 * {@link TransformOps#queryC}.
 */
final class QueryTransformAlt2Bridge implements Function {
    private static final QueryTransformAlt2Bridge I = new QueryTransformAlt2Bridge();
    private QueryTransformAlt2Bridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a Query or null; other types throw ClassCastException before queryC.
     */
    @Override public Object apply(Object o) {
        return TransformOps.queryC((Query) o);
    }
}
