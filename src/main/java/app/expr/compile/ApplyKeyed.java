/*
 * Captures a transform, a key and a function, and hands each argument unchanged to
 * Apply.access$6900 along with them.
 */
package app.expr.compile;

import app.Function;
import app.Key;

final class ApplyKeyed implements Function {
    private final Transform transform;
    private final Key key;
    private final Function fn;

    private ApplyKeyed(Transform transform, Key key, Function fn) {
        this.transform = transform;
        this.key = key;
        this.fn = fn;
    }

    public static Function of(Transform transform, Key key, Function fn) {
        return new ApplyKeyed(transform, key, fn);
    }

    /**
     * Nothing is cast here, so any argument, null included, is passed straight through to Apply.
     */
    @Override
    public Object apply(Object e) {
        return Apply.access$6900(transform, key, fn, e);
    }
}
