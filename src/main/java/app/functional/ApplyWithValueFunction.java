/*
 * Captures a Pairs and a Function; apply hands both and its argument to Pairs.applySecond and
 * returns that result without further work.
 */
package app.functional;

import app.Function;

final class ApplyWithValueFunction implements Function {

  private final Pairs pairs;

  private final Function function;

  private ApplyWithValueFunction(Pairs pairs, Function function) {
    this.pairs = pairs;
    this.function = function;
  }

  public static Function of(Pairs pairs, Function function) {
    return new ApplyWithValueFunction(pairs, function);
  }

  @Override public Object apply(Object o) {
    return Pairs.applySecond(pairs, function, o);
  }
}
