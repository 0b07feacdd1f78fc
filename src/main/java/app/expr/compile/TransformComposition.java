package app.expr.compile;

import app.Function;

/**
 * Binds a transform and two functions. Each call forwards them in that order, element last, to
 * Compose.access$2200.
 */
final class TransformComposition implements Function {
    private final Transform transform;
    private final Function first;
    private final Function second;

    private TransformComposition(Transform transform, Function first, Function second) {
        this.transform = transform;
        this.first = first;
        this.second = second;
    }

    public static Function of(Transform transform, Function first, Function second) {
        return new TransformComposition(transform, first, second);
    }

    @Override
    public Object apply(Object e) {
        return Compose.access$2200(transform, first, second, e);
    }
}
