/*
 * Keeps three functions and forwards each call to Dispatch.access$2200 in the order first, second,
 * third, then the argument.
 */
package app.expr.compile;

import app.Function;

final class DispatchChain implements Function {
    private final Function first;
    private final Function second;
    private final Function third;

    private DispatchChain(Function first, Function second, Function third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static Function of(Function first, Function second, Function third) {
        return new DispatchChain(first, second, third);
    }

    /**
     * The stored order comes straight from of, so the order of the factory arguments decides what
     * Dispatch receives in each position.
     */
    @Override
    public Object apply(Object e) {
        return Dispatch.access$2200(first, second, third, e);
    }
}
