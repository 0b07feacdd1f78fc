package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Element} to
 * {@link ElementOps#fromElementB}.
 */
final class FromElementAltBridge implements Function {
    private static final FromElementAltBridge I = new FromElementAltBridge();
    private FromElementAltBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be an Element or null; other types throw ClassCastException before
     * fromElementB.
     */
    @Override public Object apply(Object o) {
        return ElementOps.fromElementB((Element) o);
    }
}
