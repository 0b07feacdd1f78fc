package app.functional;

import app.Function;

final class CastPairFunction implements Function {

  private final Function function;

  private CastPairFunction(Function function) {
    this.function = function;
  }

  public static Function of(Function function) {
    return new CastPairFunction(function);
  }

  @Override public Object apply(Object o) {
    // Only the Pair class is checked at run time; its element types are not.
    return Pairs.castPair(function, (Pair<Object, Object>) o);
  }
}
