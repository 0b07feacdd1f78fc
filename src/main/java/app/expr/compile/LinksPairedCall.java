/*
 * Keeps two functions and a value and delegates each call to Links.access$6300, placing the
 * argument after them.
 */
package app.expr.compile;

import app.Function;

final class LinksPairedCall implements Function {
    private final Function first;
    private final Function second;
    private final Object value;

    private LinksPairedCall(Function first, Function second, Object value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }

    public static Function of(Function first, Function second, Object value) {
        return new LinksPairedCall(first, second, value);
    }

    /**
     * The fields are final and set only through of, so the three forwarded values never change.
     */
    @Override
    public Object apply(Object e) {
        return Links.access$6300(first, second, value, e);
    }
}
