package app.bridge;

import app.BiFunction;

import java.math.BigDecimal;

/**
 * Stateless two-argument function that passes a {@link BigDecimal} and a
 * {@link Long} to {@link NumberOps#bigDecimalLong}.
 */
final class BigDecimalLongBridge implements BiFunction {
    private static final BigDecimalLongBridge I = new BigDecimalLongBridge();
    private BigDecimalLongBridge() {}
    public static BiFunction get() { return I; }
    /**
     * Argument order matters: the first must be a BigDecimal and the second a Long, or
     * ClassCastException follows.
     */
    @Override public Object apply(Object o, Object o2) {
        return NumberOps.bigDecimalLong((BigDecimal) o, (Long) o2);
    }
}
