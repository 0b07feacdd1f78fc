package app.bridge;

import app.BiFunction;
import app.Function;

/**
 * Stateless two-argument function that passes a {@link Function} and an
 * {@link Expr} to {@link Expr#compose}.
 */
final class ExprComposeBridge implements BiFunction {
    private static final ExprComposeBridge I = new ExprComposeBridge();
    private ExprComposeBridge() {}
    public static BiFunction get() { return I; }
    /**
     * The first argument must be a Function and the second an Expr; either mismatch throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object o, Object B) {
        return Expr.compose((Function) o, (Expr) B);
    }
}
