package app.functional;

import app.Function;

final class CastPairWithArgFunction implements Function {

  private final Function function;

  private final Object value;

  private CastPairWithArgFunction(Function function, Object value) {
    this.function = function;
    this.value = value;
  }

  public static Function of(Function function, Object value) {
    return new CastPairWithArgFunction(function, value);
  }

  @Override public Object apply(Object o) {
    // The extra value is fixed at construction; a non-Pair argument throws ClassCastException,
    // and element types stay unchecked.
    return Pairs.castPair(function, value, (Pair<Object, Object>) o);
  }
}
