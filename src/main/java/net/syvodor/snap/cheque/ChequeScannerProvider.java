package net.syvodor.snap.cheque;

import e.a.e_2;

import h.b.c_2;

import net.syvodor.snap.blob.BlobManager;

/**
 * Builds a new ChequeRecognizerWrapper on every get(). This resolves the blob paths again and
 * throws RuntimeException if one is not available.
 */
public final class ChequeScannerProvider implements e_2 {
  private final c_2<BlobManager> managerProvider;
  
  public ChequeScannerProvider(c_2<BlobManager> managerProvider) {
    this.managerProvider = managerProvider;
  }
  
  public static ChequeScannerProvider create(c_2<BlobManager> managerProvider) {
    return new ChequeScannerProvider(managerProvider);
  }
  
  public ChequeRecognizerWrapper createInstance() {
    return provideChequeScanner(managerProvider);
  }
  
  @Override
  public Object get() {
    return createInstance();
  }
  
  public static ChequeRecognizerWrapper provideChequeScanner(c_2<BlobManager> managerProvider) {
    return new ChequeRecognizerWrapper(managerProvider.get());
  }
  
  /**
   * Overload for callers that already hold a BlobManager.
   */
  public static ChequeRecognizerWrapper provideChequeScanner(BlobManager managerProvider) {
    return new ChequeRecognizerWrapper(managerProvider);
  }
}
