/*
 * Adapts a captured Pairs into a Function: each apply passes that Pairs and its argument to
 * Pairs.applyFirst and returns the result.
 */
package app.functional;

import app.Function;

final class ApplyFirstFunction implements Function {

  private final Pairs pairs;

  private ApplyFirstFunction(Pairs pairs) {
    this.pairs = pairs;
  }

  public static Function of(Pairs pairs) {
    return new ApplyFirstFunction(pairs);
  }

  @Override public Object apply(Object function) {
    return Pairs.applyFirst(pairs, function);
  }
}
