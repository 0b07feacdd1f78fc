/*
 * Captures a Pairs and a Function; apply forwards them with the input to the three-argument
 * Pairs.composePair, whereas ComposeTwoFunction calls the form that also takes a second function.
 */
package app.functional;

import app.Function;

final class ComposeFunction implements Function {

  private final Pairs pairs;

  private final Function function;

  private ComposeFunction(Pairs pairs, Function function) {
    this.pairs = pairs;
    this.function = function;
  }

  public static Function of(Pairs pairs, Function function) {
    return new ComposeFunction(pairs, function);
  }

  @SuppressWarnings("unchecked") @Override public Object apply(Object input) {
    return Pairs.composePair(pairs, function, input);
  }
}
