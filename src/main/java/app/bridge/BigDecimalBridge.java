package app.bridge;

import app.Function;

import java.math.BigDecimal;

/**
 * Stateless function that passes each {@link BigDecimal} to
 * {@link NumberOps#bigDecimalOp}.
 */
final class BigDecimalBridge implements Function {
    private static final BigDecimalBridge I = new BigDecimalBridge();
    private BigDecimalBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be a BigDecimal or null; other types throw ClassCastException here.
     */
    @Override public Object apply(Object o) {
        return NumberOps.bigDecimalOp((BigDecimal) o);
    }
}
