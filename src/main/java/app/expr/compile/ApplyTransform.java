/*
 * Pairs a transform with a function and passes each argument, unchanged, to Apply.access$3600
 * along with both.
 */
package app.expr.compile;

import app.Function;

final class ApplyTransform implements Function {
    private final Transform transform;
    private final Function fn;

    private ApplyTransform(Transform transform, Function fn) {
        this.transform = transform;
        this.fn = fn;
    }

    public static Function of(Transform transform, Function fn) {
        return new ApplyTransform(transform, fn);
    }

    /**
     * The fields are final, so one instance always forwards to the same transform and function.
     */
    @Override
    public Object apply(Object e) {
        return Apply.access$3600(transform, fn, e);
    }
}
