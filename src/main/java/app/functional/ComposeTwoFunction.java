/*
 * Works like ComposeFunction but with two functions: apply passes the Pairs, function, function2
 * and the input, in that order, to Pairs.composePair. Swapping the two function fields changes
 * which one composePair receives first.
 */
package app.functional;

import app.Function;

final class ComposeTwoFunction implements Function {

  private final Pairs pairs;

  private final Function function;

  private final Function function2;

  private ComposeTwoFunction(Pairs pairs, Function function, Function function2) {
    this.pairs = pairs;
    this.function = function;
    this.function2 = function2;
  }

  public static Function of(Pairs pairs, Function function, Function function2) {
    return new ComposeTwoFunction(pairs, function, function2);
  }

  @SuppressWarnings("unchecked") @Override public Object apply(Object input) {
    return Pairs.composePair(this.pairs, function, function2, input);
  }
}
