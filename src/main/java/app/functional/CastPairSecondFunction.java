package app.functional;

import app.Function;

final class CastPairSecondFunction implements Function {

  private final Function function;

  private CastPairSecondFunction(Function function) {
    this.function = function;
  }

  public static Function of(Function function) {
    return new CastPairSecondFunction(function);
  }

  @SuppressWarnings("unchecked") @Override public Object apply(Object input) {
    // Raw Pair cast: a non-pair argument throws ClassCastException; element types reach
    // Pairs.castPairSecond unchecked.
    return Pairs.castPairSecond(function, (Pair) input);
  }
}
