/*
 * Supplies a DisabilityCertificateScanner to the dependency graph by having the AppModule build
 * one from a SapManager and a BlobManager. The instance method get() reads both dependencies from
 * its stored providers at the moment of the call, then passes them down a chain of static methods
 * that ends in module.createAnnotationFeature. A null result is rejected there. Callers that
 * already hold the dependencies can call the static methods and skip the providers.
 */
package net.syvodor.snap.di;

import io.gallero.sap.SapManager;

import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.disabilitycertificate.DisabilityCertificateScanner;

public final class AnnotationFeatureFactory implements dagger.internal.Factory<DisabilityCertificateScanner> {
  private final AppModule module;

  /**
   * Both providers are read on every get(). Whether they return a shared or a fresh instance
   * depends on the provider handed to create. In AppComponent the BlobManager provider is the
   * unscoped BlobManagerFactory.
   */
  private final javax.inject.Provider<SapManager> sapManagerProvider;

  private final javax.inject.Provider<BlobManager> blobManagerProvider;

  public AnnotationFeatureFactory(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {  
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public DisabilityCertificateScanner get() {  
    // Each call runs the module method again, so any single-instance behaviour must come from
    // wrapping this factory, as AppComponent does with DoubleCheck.provider.
    return provideAnnotationFeature();
  }

  public static AnnotationFeatureFactory create(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {  
    return new AnnotationFeatureFactory(module, sapManagerProvider, blobManagerProvider);
  }

  public DisabilityCertificateScanner provideAnnotationFeature() {
    return provideAnnotationFeatureFromProviders(module, sapManagerProvider, blobManagerProvider);
  }

  public static DisabilityCertificateScanner provideAnnotationFeatureFromProviders(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {  
    // The providers are resolved here, once per call, before the module sees them. The module
    // therefore never holds a Provider itself.
    return provideAnnotationFeatureInstance(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static DisabilityCertificateScanner provideAnnotationFeatureInstance(AppModule module, SapManager sapManager, BlobManager blobManager) {  
    // checkNotNull throws a NullPointerException with this message if the module returns null. A
    // missing scanner then fails at construction rather than later at the place it is used.
    return dagger.internal.Preconditions.checkNotNull(module.createAnnotationFeature(sapManager, blobManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
