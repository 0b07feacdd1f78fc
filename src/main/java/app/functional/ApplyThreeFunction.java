/*
 * Fixes three arguments at creation, a Pairs, a Function and a plain value, and on each apply
 * passes them in that order, followed by the call's argument, to Pairs.applyUsing.
 */
package app.functional;

import app.Function;

final class ApplyThreeFunction implements Function {

  private final Pairs pairs;

  private final Function function;

  private final Object value;

  private ApplyThreeFunction(Pairs pairs, Function function, Object value) {
    this.pairs = pairs;
    this.function = function;
    this.value = value;
  }

  public static Function of(Pairs pairs, Function function, Object value) {
    return new ApplyThreeFunction(pairs, function, value);
  }

  @Override public Object apply(Object o) {
    return Pairs.applyUsing(pairs, function, value, o);
  }
}
