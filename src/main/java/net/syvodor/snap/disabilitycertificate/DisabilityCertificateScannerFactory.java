/*
 * Builds DisabilityCertificateScannerImpl instances for Dagger from a BlobManager provider. get()
 * delegates to provide(), which calls provideScanner(), so every call creates a new scanner with
 * its own recognizer; newScanner() takes a ready BlobManager.
 */
package net.syvodor.snap.disabilitycertificate;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.syvodor.snap.blob.BlobManager;

public final class DisabilityCertificateScannerFactory implements Factory {
  private final Provider<BlobManager> blobManagerProvider;

  public DisabilityCertificateScannerFactory(Provider<BlobManager> blobManagerProvider) {
    this.blobManagerProvider = blobManagerProvider;
  }

  public DisabilityCertificateScannerImpl provide() {
    return provideScanner(blobManagerProvider);
  }

  @Override
  public Object get() {
    return provide();
  }

  public static DisabilityCertificateScannerFactory create(Provider<BlobManager> blobManagerProvider) {
    return new DisabilityCertificateScannerFactory(blobManagerProvider);
  }

  public static DisabilityCertificateScannerImpl provideScanner(Provider<BlobManager> blobManagerProvider) {
    return new DisabilityCertificateScannerImpl(blobManagerProvider.get());
  }

  public static DisabilityCertificateScannerImpl newScanner(BlobManager blobManager) {
    return new DisabilityCertificateScannerImpl(blobManager);
  }
}
