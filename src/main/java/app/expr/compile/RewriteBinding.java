/*
 * Binds a Rewrite and a function and forwards each argument, along with both, to the static
 * Rewrite.access$6200.
 */
package app.expr.compile;

import app.Function;

final class RewriteBinding implements Function {
    private final Rewrite rewrite;
    private final Function fn;

    private RewriteBinding(Rewrite rewrite, Function fn) {
        this.rewrite = rewrite;
        this.fn = fn;
    }

    public static Function of(Rewrite rewrite, Function fn) {
        return new RewriteBinding(rewrite, fn);
    }

    /**
     * The rewrite instance is passed first, then the function, then the argument.
     */
    @Override
    public Object apply(Object e) {
        return Rewrite.access$6200(rewrite, fn, e);
    }
}
