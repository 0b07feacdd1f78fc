/*
 * Casts the apply argument to Function and returns the captured Pairs' own mapSecond of it; a
 * non-Function argument throws ClassCastException.
 */
package app.functional;

import app.Function;

final class PairBindFunction implements Function {

  private final Pairs pairs;

  private PairBindFunction(Pairs pairs) {
    this.pairs = pairs;
  }

  public static Function of(Pairs pairs) {
    return new PairBindFunction(pairs);
  }

  @SuppressWarnings("unchecked") @Override public Object apply(Object o) {
    return pairs.mapSecond((Function) o);
  }
}
