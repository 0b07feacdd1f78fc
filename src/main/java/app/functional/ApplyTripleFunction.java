/*
 * Stores a Pairs, a Supplier and a BiFunction and, on each apply, forwards them in that order with
 * the argument to Pairs.applyUsingSupplier. The fields are final, so one instance always delegates
 * with the same three collaborators.
 */
package app.functional;

import app.BiFunction;
import app.Function;
import app.Supplier;

final class ApplyTripleFunction implements Function {

  private final Pairs pairs;

  private final Supplier supplier;

  private final BiFunction biFunction;

  private ApplyTripleFunction(Pairs pairs, Supplier supplier, BiFunction biFunction) {
    this.pairs = pairs;
    this.supplier = supplier;
    this.biFunction = biFunction;
  }

  public static Function of(Pairs pairs, Supplier supplier, BiFunction biFunction) {
    return new ApplyTripleFunction(pairs, supplier, biFunction);
  }

  @Override public Object apply(Object o) {
    return Pairs.applyUsingSupplier(pairs, supplier, biFunction, o);
  }
}
