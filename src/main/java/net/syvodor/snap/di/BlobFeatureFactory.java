/*
 * Supplies a ChequeScanner to the dependency graph by asking the AppModule to create one from a
 * SapManager and a BlobManager. get() resolves both providers at call time and passes the results
 * through the static methods to module.createBlobFeature, and a null result is rejected. The
 * static entry points let code that already holds the dependencies skip the providers, as
 * AppComponent's accessors do for other factories.
 */
package net.syvodor.snap.di;

import io.gallero.sap.SapManager;

import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.cheque.ChequeScanner;

public final class BlobFeatureFactory implements dagger.internal.Factory<ChequeScanner> {
  private final AppModule module;

  private final javax.inject.Provider<SapManager> sapManagerProvider;

  /**
   * Read on every get(). In AppComponent this is the unscoped BlobManagerFactory, so the scanner
   * receives whatever BlobManager that factory yields at build time.
   */
  private final javax.inject.Provider<BlobManager> blobManagerProvider;

  public BlobFeatureFactory(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {  
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public ChequeScanner get() {  
    // Runs the module method on every call. AppComponent wraps this factory in
    // DoubleCheck.provider, which makes it a single instance there.
    return provideBlobFeature();
  }

  public static BlobFeatureFactory create(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {  
    return new BlobFeatureFactory(module, sapManagerProvider, blobManagerProvider);
  }

  public ChequeScanner provideBlobFeature() {
    return provideBlobFeatureFromProviders(module, sapManagerProvider, blobManagerProvider);
  }

  public static ChequeScanner provideBlobFeatureFromProviders(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {  
    return provideBlobFeatureInstance(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static ChequeScanner provideBlobFeatureInstance(AppModule module, SapManager sapManager, BlobManager blobManager) {  
    // A null from createBlobFeature throws a NullPointerException with this message, so the
    // failure shows here rather than in code that uses the scanner.
    return dagger.internal.Preconditions.checkNotNull(module.createBlobFeature(sapManager, blobManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
