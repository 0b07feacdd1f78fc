/*
 * Stores one value; each apply passes it with the argument to the two-argument Pairs.constant and
 * returns that result.
 */
package app.functional;

import app.Function;

final class ConstantFunction implements Function {

  private final Object value;

  private ConstantFunction(Object value) {
    this.value = value;
  }

  public static Function of(Object value) {
    return new ConstantFunction(value);
  }

  @Override public Object apply(Object o) {
    return Pairs.constant(value, o);
  }
}
