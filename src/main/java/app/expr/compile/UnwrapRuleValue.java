package app.expr.compile;

import app.Function;
import app.data.Rule;

/**
 * A single shared Function that casts each argument to Rule and returns Unwrap.access$5000 of it;
 * a non-Rule argument throws ClassCastException.
 */
final class UnwrapRuleValue implements Function {
    private static final UnwrapRuleValue INSTANCE = new UnwrapRuleValue();

    private UnwrapRuleValue() {
    }

    public static Function of() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object e) {
        return Unwrap.access$5000((Rule) e);
    }
}
