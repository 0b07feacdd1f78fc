/*
 * Serves NullDisabilityCertificateScanner objects to Dagger. The factory itself holds no state, so
 * one shared instance is returned by create(), while each provide() or get() call builds a new
 * scanner.
 */
package net.syvodor.snap.disabilitycertificate;

import dagger.internal.Factory;

public final class NullDisabilityCertificateScannerFactory implements Factory {
  /**
   * Stateless, so a single shared factory is enough.
   */
  private static final NullDisabilityCertificateScannerFactory INSTANCE = new NullDisabilityCertificateScannerFactory();

  public NullDisabilityCertificateScanner provide() {
    return createNullScanner();
  }

  @Override
  public Object get() {
    return provide();
  }

  public static NullDisabilityCertificateScannerFactory create() {
    return INSTANCE;
  }

  public static NullDisabilityCertificateScanner createNullScanner() {
    return new NullDisabilityCertificateScanner();
  }

  public static NullDisabilityCertificateScanner newNullScanner() {
    return new NullDisabilityCertificateScanner();
  }
}
