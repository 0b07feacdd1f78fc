/*
 * Stateless singleton Supplier whose get returns Pairs.identityPair(); the private constructor
 * forces callers through instance().
 */
package app.functional;

import app.Supplier;

final class DefaultSupplier implements Supplier {

  private DefaultSupplier() {
  }

  private static final DefaultSupplier INSTANCE = new DefaultSupplier();

  public static Supplier instance() {
    return INSTANCE;
  }

  @Override public Object get() {
    return Pairs.identityPair();
  }
}
