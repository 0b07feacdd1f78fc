/*
 * A Function that forwards each argument to the static Rewrite.access$2800 and returns the result.
 */
package app.expr.compile;

import app.Function;

final class SingletonRewrite implements Function {
    /**
     * The class has no fields, so of hands out this one shared instance.
     */
    private static final SingletonRewrite INSTANCE = new SingletonRewrite();

    private SingletonRewrite() {
    }

    public static Function of() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object e) {
        return Rewrite.access$2800(e);
    }
}
