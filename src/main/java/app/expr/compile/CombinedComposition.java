/*
 * Holds a combiner, a transform and two functions, and forwards each call to Compose.access$4200
 * with the argument last.
 */
package app.expr.compile;

import app.Combiner;
import app.Function;

final class CombinedComposition implements Function {
    private final Combiner combiner;
    private final Transform transform;
    private final Function first;
    private final Function second;

    private CombinedComposition(Combiner combiner, Transform transform, Function first, Function second) {
        this.combiner = combiner;
        this.transform = transform;
        this.first = first;
        this.second = second;
    }

    public static Function of(Combiner combiner, Transform transform, Function first, Function second) {
        return new CombinedComposition(combiner, transform, first, second);
    }

    /**
     * The parameters go to Compose as combiner, transform, first, second and then the argument,
     * the same order as the fields; no cast is applied here.
     */
    @Override
    public Object apply(Object e) {
        return Compose.access$4200(combiner, transform, first, second, e);
    }
}
