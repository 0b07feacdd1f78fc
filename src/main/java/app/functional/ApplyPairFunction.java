/*
 * Binds a Pairs and a Function at creation; apply forwards both, then its own argument, to
 * Pairs.applyToSecond and returns the result. Instances come only from of.
 */
package app.functional;

import app.Function;

final class ApplyPairFunction implements Function {

  private final Pairs pairs;

  private final Function function;

  private ApplyPairFunction(Pairs pairs, Function function) {
    this.pairs = pairs;
    this.function = function;
  }

  public static Function of(Pairs pairs, Function function) {
    return new ApplyPairFunction(pairs, function);
  }

  @Override public Object apply(Object o) {
    return Pairs.applyToSecond(pairs, function, o);
  }
}
