/*
 * A shared, stateless Function that casts its argument to Node and returns Unwrap.access$3700 for
 * it; any other type throws ClassCastException.
 */
package app.expr.compile;

import app.Function;
import app.expr.Node;

final class UnwrapNode implements Function {
    private static final UnwrapNode INSTANCE = new UnwrapNode();

    private UnwrapNode() {
    }

    public static Function of() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object e) {
        return Unwrap.access$3700((Node) e);
    }
}
