/*
 * Adapts a Rewrite to Function: each apply calls rewrite on the stored instance with the argument
 * and returns the result.
 */
package app.expr.compile;

import app.Function;

final class RewriteFunction implements Function {
    private final Rewrite rewrite;

    private RewriteFunction(Rewrite rewrite) {
        this.rewrite = rewrite;
    }

    public static Function of(Rewrite rewrite) {
        return new RewriteFunction(rewrite);
    }

    @Override
    public Object apply(Object e) {
        return rewrite.rewrite(e);
    }
}
