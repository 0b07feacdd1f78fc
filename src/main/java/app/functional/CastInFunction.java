/*
 * Holds a value and, on apply, casts the argument to the bridge Input type before calling
 * Pairs.castIn; a non-Input argument throws ClassCastException.
 */
package app.functional;

import app.bridge.Input;
import app.Function;

final class CastInFunction implements Function {

  private final Object value;

  private CastInFunction(Object value) {
    this.value = value;
  }

  public static Function of(Object value) {
    return new CastInFunction(value);
  }

  @Override public Object apply(Object input) {
    return Pairs.castIn(value, (Input) input);
  }
}
