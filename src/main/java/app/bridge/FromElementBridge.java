package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Element} to
 * {@link ElementOps#fromElement}.
 */
final class FromElementBridge implements Function {
    /**
     * A single shared instance is enough because the class holds no state.
     */
    private static final FromElementBridge I = new FromElementBridge();
    private FromElementBridge() {}
    public static Function get() { return I; }
    @Override public Object apply(Object o) {
        return ElementOps.fromElement((Element) o);
    }
}
