package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Expr} to {@link Node#fromExpr}.
 */
final class NodeFromExprBridge implements Function {
    private static final NodeFromExprBridge I = new NodeFromExprBridge();
    private NodeFromExprBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be an Expr or null; other types throw ClassCastException.
     */
    @Override public Object apply(Object o) {
        return Node.fromExpr((Expr) o);
    }
}
