/*
 * Holds a Supplier, a fixed value and a BiFunction; each apply passes them in that order, then its
 * own argument, to Pairs.applyUsing and returns the result. No Pairs instance is captured here.
 */
package app.functional;

import app.BiFunction;
import app.Function;
import app.Supplier;

final class ApplyWithProviderFunction implements Function {

  private final Supplier supplier;

  /**
   * Passed second to Pairs.applyUsing, between the supplier and the BiFunction.
   */
  private final Object value;

  private final BiFunction biFunction;

  private ApplyWithProviderFunction(Supplier supplier, Object value, BiFunction biFunction) {
    this.supplier = supplier;
    this.value = value;
    this.biFunction = biFunction;
  }

  public static Function of(Supplier supplier, Object value, BiFunction biFunction) {
    return new ApplyWithProviderFunction(supplier, value, biFunction);
  }

  @Override public Object apply(Object o) {
    return Pairs.applyUsing(supplier, value, biFunction, o);
  }
}
