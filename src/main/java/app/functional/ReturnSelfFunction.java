package app.functional;

import app.Function;

/**
 * The argument is only passed along; the result is always the captured Pairs, never the input.
 */
final class ReturnSelfFunction implements Function {

  private final Pairs pairs;

  private ReturnSelfFunction(Pairs pairs) {
    this.pairs = pairs;
  }

  public static Function of(Pairs pairs) {
    return new ReturnSelfFunction(pairs);
  }

  @Override public Object apply(Object o) {
    // Runs the action for its effect and hands back the same instance.
    Pairs.identityFunction(pairs, o);
    return pairs;
  }
}
