/*
 * Fixes one value at creation; each apply hands that value and the argument to Pairs.apply and
 * returns what it gives.
 */
package app.functional;

import app.Function;

final class ApplyFunction implements Function {

  private final Object value;

  private ApplyFunction(Object value) {
    this.value = value;
  }

  public static Function of(Object value) {
    return new ApplyFunction(value);
  }

  @Override public Object apply(Object o) {
    return Pairs.apply(value, o);
  }
}
