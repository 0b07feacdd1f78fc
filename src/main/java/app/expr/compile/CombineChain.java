/*
 * Holds three functions and delegates each call to Combine.access$2200, passing them in their
 * stored order followed by the argument.
 */
package app.expr.compile;

import app.Function;

final class CombineChain implements Function {
    private final Function first;
    private final Function second;
    private final Function third;

    private CombineChain(Function first, Function second, Function third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static Function of(Function first, Function second, Function third) {
        return new CombineChain(first, second, third);
    }

    /**
     * The order first, second, third is kept exactly as given to of, so reordering the factory
     * arguments changes what Combine receives.
     */
    @Override
    public Object apply(Object arg) {
        return Combine.access$2200(first, second, third, arg);
    }
}
