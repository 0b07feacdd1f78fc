package app.expr.compile;

import app.Function;
import app.data.Rule;

/**
 * A single shared Function that casts each argument to Rule and returns Unwrap.access$5300 of it;
 * non-Rule input throws ClassCastException.
 */
final class UnwrapRule implements Function {
    private static final UnwrapRule INSTANCE = new UnwrapRule();

    private UnwrapRule() {
    }

    public static Function of() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object e) {
        return Unwrap.access$5300((Rule) e);
    }
}
