/*
 * Dagger factory for NullChequeScanner, shared as a singleton through getInstance().
 * createNullScanner and newNullScanner behave the same, each returning a new scanner, and get()
 * also builds a new one per call.
 */
package net.syvodor.snap.cheque;

import dagger.internal.Factory;

public final class NullChequeScannerFactory implements Factory {
  private static final NullChequeScannerFactory INSTANCE = new NullChequeScannerFactory();
  
  public NullChequeScanner createInstance() {
    return newNullScanner();
  }
  
  @Override
  public Object get() {
    return createInstance();
  }
  
  public static NullChequeScanner createNullScanner() {
    return new NullChequeScanner();
  }
  
  public static NullChequeScanner newNullScanner() {
    return new NullChequeScanner();
  }
  
  public static NullChequeScannerFactory getInstance() {
    return INSTANCE;
  }
}
