package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Element} to
 * {@link ElementOps#fromElementC}.
 */
final class FromElementAlt2Bridge implements Function {
    private static final FromElementAlt2Bridge I = new FromElementAlt2Bridge();
    private FromElementAlt2Bridge() {}
    public static Function get() { return I; }
    /**
     * The input must be an Element or null; other types throw ClassCastException before
     * fromElementC.
     */
    @Override public Object apply(Object o) {
        return ElementOps.fromElementC((Element) o);
    }
}
