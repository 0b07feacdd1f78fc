package app.expr.compile;

import app.Function;
import app.data.pairs.Pair;

/**
 * A shared, stateless Function that casts its argument to Pair and returns Unwrap.access$5800 for
 * it, throwing ClassCastException for any other type.
 */
final class UnwrapPair implements Function {
    private static final UnwrapPair INSTANCE = new UnwrapPair();

    private UnwrapPair() {
    }

    public static Function of() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object e) {
        return Unwrap.access$5800((Pair) e);
    }
}
