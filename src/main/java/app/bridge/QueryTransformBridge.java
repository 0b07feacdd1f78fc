package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Query} to
 * {@link TransformOps#queryA}.
 */
final class QueryTransformBridge implements Function {
    /**
     * The class is stateless, so this single shared instance can serve every caller.
     */
    private static final QueryTransformBridge I = new QueryTransformBridge();
    private QueryTransformBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a Query or null; other types throw ClassCastException before queryA runs.
     */
    @Override public Object apply(Object o) {
        return TransformOps.queryA((Query) o);
    }
}
