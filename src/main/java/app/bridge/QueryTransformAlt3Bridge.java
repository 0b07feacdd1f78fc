package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Query} to
 * {@link TransformOps#queryD}.
 */
final class QueryTransformAlt3Bridge implements Function {
    private static final QueryTransformAlt3Bridge I = new QueryTransformAlt3Bridge();
    private QueryTransformAlt3Bridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a Query or null; other types throw ClassCastException before queryD.
     */
    @Override public Object apply(Object o) {
        return TransformOps.queryD((Query) o);
    }
}
