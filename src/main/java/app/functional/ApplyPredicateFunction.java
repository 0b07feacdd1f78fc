/*
 * Wraps a bridge Transformer as a Function: apply passes the transformer and the input to
 * Pairs.applyPredicate, so the result is whatever that method returns.
 */
package app.functional;

import app.bridge.Transformer;
import app.Function;

final class ApplyPredicateFunction implements Function {

  private final Transformer transformer;

  private ApplyPredicateFunction(Transformer transformer) {
    this.transformer = transformer;
  }

  public static Function of(Transformer transformer) {
    return new ApplyPredicateFunction(transformer);
  }

  @Override public Object apply(Object input) {
    return Pairs.applyPredicate(transformer, input);
  }
}
