package app.functional;

import app.Function;

final class CastPairFirstFunction implements Function {

  private final Function function;

  private CastPairFirstFunction(Function function) {
    this.function = function;
  }

  public static Function of(Function function) {
    return new CastPairFirstFunction(function);
  }

  @SuppressWarnings("unchecked") @Override public Object apply(Object input) {
    // Raw Pair cast: a non-pair argument throws ClassCastException; element types reach
    // Pairs.castPairFirst unchecked.
    return Pairs.castPairFirst(function, (Pair) input);
  }
}
