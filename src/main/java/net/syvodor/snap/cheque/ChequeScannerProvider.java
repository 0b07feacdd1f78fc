/*
 * Dagger factory that produces a ChequeRecognizerWrapper from a BlobManager provider. get() goes
 * through createInstance() to the provider overload, which resolves the BlobManager and constructs
 * the wrapper. That constructor loads blob paths, so each get() builds a new recognizer and can
 * throw a RuntimeException when a blob is unavailable.
 */
package net.syvodor.snap.cheque;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.syvodor.snap.blob.BlobManager;

public final class ChequeScannerProvider implements Factory {
  private final Provider<BlobManager> managerProvider;
  
  public ChequeScannerProvider(Provider<BlobManager> managerProvider) {
    this.managerProvider = managerProvider;
  }
  
  public static ChequeScannerProvider create(Provider<BlobManager> managerProvider) {
    return new ChequeScannerProvider(managerProvider);
  }
  
  public ChequeRecognizerWrapper createInstance() {
    return provideChequeScanner(managerProvider);
  }
  
  @Override
  public Object get() {
    return createInstance();
  }
  
  public static ChequeRecognizerWrapper provideChequeScanner(Provider<BlobManager> managerProvider) {
    return new ChequeRecognizerWrapper(managerProvider.get());
  }
  
  /**
   * Overload for an already resolved BlobManager.
   */
  public static ChequeRecognizerWrapper provideChequeScanner(BlobManager managerProvider) {
    return new ChequeRecognizerWrapper(managerProvider);
  }
}
