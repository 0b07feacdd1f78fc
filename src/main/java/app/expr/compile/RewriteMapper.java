/*
 * Lets a Rewrite be used as a Function by calling its rewrite method on each argument and
 * returning the result.
 */
package app.expr.compile;

import app.Function;

final class RewriteMapper implements Function {
    private final Rewrite rewrite;

    private RewriteMapper(Rewrite rewrite) {
        this.rewrite = rewrite;
    }

    public static Function of(Rewrite rewrite) {
        return new RewriteMapper(rewrite);
    }

    @Override
    public Object apply(Object e) {
        return rewrite.rewrite(e);
    }
}
