package app.bridge;

import app.Function;
import app.Scope;
import app.core.text.Format;

/**
 * Function that passes the captured scope and format with each
 * {@link Expr} to {@link Expr#evalOwned}.
 */
final class ExprBoundBridge implements Function {

    private final Scope factory;
    private final Format value;

    private ExprBoundBridge(Scope factory, Format value) {
        this.factory = factory;
        this.value   = value;
    }

    public static Function of(Scope factory, Format value) {
        return new ExprBoundBridge(factory, value);
    }

    /**
     * factory and value are fixed per instance; each call supplies only the Expr, and non-Expr
     * input throws ClassCastException.
     */
    @Override @SuppressWarnings("unchecked")
    public Object apply(Object o) {
        return Expr.evalOwned(factory, value, (Expr) o);
    }
}
