/*
 * Holds a Rewrite and a function and hands each argument, along with them, to the static
 * Rewrite.access$6100.
 */
package app.expr.compile;

import app.Function;

final class RewriteBoundCall implements Function {
    private final Rewrite rewrite;
    private final Function fn;

    private RewriteBoundCall(Rewrite rewrite, Function fn) {
        this.rewrite = rewrite;
        this.fn = fn;
    }

    public static Function of(Rewrite rewrite, Function fn) {
        return new RewriteBoundCall(rewrite, fn);
    }

    /**
     * No cast is applied, so the argument reaches Rewrite as given.
     */
    @Override
    public Object apply(Object e) {
        return Rewrite.access$6100(rewrite, fn, e);
    }
}
