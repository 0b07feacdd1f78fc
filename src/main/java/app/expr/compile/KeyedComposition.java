/*
 * Holds two functions, a key and a transform, and forwards each call to Compose.access$4100 with
 * the argument added at the end.
 */
package app.expr.compile;

import app.Function;
import app.Key;

final class KeyedComposition implements Function {
    private final Function first;
    private final Function second;
    private final Key key;
    private final Transform transform;

    private KeyedComposition(Function first, Function second, Key key, Transform transform) {
        this.first = first;
        this.second = second;
        this.key = key;
        this.transform = transform;
    }

    public static Function of(Function first, Function second, Key key, Transform transform) {
        return new KeyedComposition(first, second, key, transform);
    }

    /**
     * The call order is first, second, key, transform, argument, the same order the factory takes,
     * so swapping first and second at creation swaps their positions in Compose.
     */
    @Override
    public Object apply(Object e) {
        return Compose.access$4100(first, second, key, transform, e);
    }
}
