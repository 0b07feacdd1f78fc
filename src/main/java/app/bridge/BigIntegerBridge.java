package app.bridge;

import app.BiFunction;

import java.math.BigInteger;

/**
 * Stateless two-argument function that passes a {@link BigInteger} and a
 * {@link Long} to {@link NumberOps#combineBigInteger}.
 */
final class BigIntegerBridge implements BiFunction {
    private static final BigIntegerBridge I = new BigIntegerBridge();
    private BigIntegerBridge() {}
    public static BiFunction get() { return I; }
    /**
     * Argument order matters: the first must be a BigInteger and the second a Long, or
     * ClassCastException follows.
     */
    @Override public Object apply(Object o, Object o2) {
        return NumberOps.combineBigInteger((BigInteger) o, (Long) o2);
    }
}
