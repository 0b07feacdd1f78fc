package app.bridge;

import app.BiFunction;
import app.Function;

/**
 * Stateless two-argument function that passes a {@link Function} and a
 * value to {@link Expr#lift(Function, Object)}.
 */
final class ExprLiftBridge implements BiFunction {
    private static final ExprLiftBridge I = new ExprLiftBridge();
    private ExprLiftBridge() {}
    public static BiFunction get() { return I; }
    /**
     * The first argument must be a Function or null, or ClassCastException follows; the second is
     * passed on uncast.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object o, Object B) {
        return Expr.lift((Function) o, B);
    }
}
