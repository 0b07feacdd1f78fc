package app.bridge;

import app.Function;

import java.math.BigDecimal;

/**
 * Stateless function that passes each {@link BigDecimal} to
 * {@link NumberOps#bigDecimalA}.
 */
final class BigDecimalAltBridge implements Function {
    private static final BigDecimalAltBridge I = new BigDecimalAltBridge();
    private BigDecimalAltBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a BigDecimal or null; other types throw ClassCastException here.
     */
    @Override public Object apply(Object o) {
        return NumberOps.bigDecimalA((BigDecimal) o);
    }
}
