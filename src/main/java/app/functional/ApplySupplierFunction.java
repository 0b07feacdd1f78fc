/*
 * Captures a Pairs and a Supplier; apply sends both, followed by its argument, to the
 * three-argument Pairs.constant and returns the result. The factory of is the only way to build
 * one.
 */
package app.functional;

import app.Supplier;
import app.Function;

final class ApplySupplierFunction implements Function {

  private final Pairs pairs;

  private final Supplier supplier;

  private ApplySupplierFunction(Pairs pairs, Supplier supplier) {
    this.pairs = pairs;
    this.supplier = supplier;
  }

  public static Function of(Pairs pairs, Supplier supplier) {
    return new ApplySupplierFunction(pairs, supplier);
  }

  @Override public Object apply(Object o) {
    return Pairs.constant(pairs, supplier, o);
  }
}
