/*
 * Stores a Pairs and a Supplier and forwards them, plus the apply argument, to
 * Pairs.applySupplyPair; beyond keeping those two references the class adds no logic of its own.
 */
package app.functional;

import app.Function;
import app.Supplier;

final class ApplySupplierPairFunction implements Function {

  private final Pairs pairs;

  private final Supplier supplier;

  private ApplySupplierPairFunction(Pairs pairs, Supplier supplier) {
    this.pairs = pairs;
    this.supplier = supplier;
  }

  public static Function of(Pairs pairs, Supplier supplier) {
    return new ApplySupplierPairFunction(pairs, supplier);
  }

  @Override public Object apply(Object o) {
    return Pairs.applySupplyPair(pairs, supplier, o);
  }
}
