/*
 * Holds two functions and a transform and delegates each call to Compose.access$3800 with the
 * argument last.
 */
package app.expr.compile;

import app.Function;

final class FunctionComposition implements Function {
    private final Function first;
    private final Function second;
    private final Transform transform;

    private FunctionComposition(Function first, Function second, Transform transform) {
        this.first = first;
        this.second = second;
        this.transform = transform;
    }

    public static Function of(Function first, Function second, Transform transform) {
        return new FunctionComposition(first, second, transform);
    }

    /**
     * The transform comes after both functions here, matching the parameter order of of; no cast
     * is applied to the argument.
     */
    @Override
    public Object apply(Object e) {
        return Compose.access$3800(first, second, transform, e);
    }
}
