package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Query} to
 * {@link TransformOps#queryB}.
 */
final class QueryTransformAltBridge implements Function {
    private static final QueryTransformAltBridge I = new QueryTransformAltBridge();
    private QueryTransformAltBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a Query or null; other types throw ClassCastException before queryB runs.
     */
    @Override public Object apply(Object o) {
        return TransformOps.queryB((Query) o);
    }
}
