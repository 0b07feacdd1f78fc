/*
 * Dagger factory for the ImageFilterFeature. Each get() fetches a SapManager and a BlobManager
 * from their providers and passes them, with the module, to AppModule.createIntelligenceFeature.
 * The result is checked for null before it is returned.
 */
package net.syvodor.snap.di;

import io.gallero.sap.SapManager;
import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.imagefilter.ImageFilterFeature;

/**
 * Hands AppModule.createIntelligenceFeature the SapManager and the BlobManager; the image filters are licensed.
 */
public final class ImageFilterFeatureFactory implements dagger.internal.Factory<ImageFilterFeature> {
  private final AppModule module;

  private final javax.inject.Provider<SapManager> sapManagerProvider;

  private final javax.inject.Provider<BlobManager> blobManagerProvider;

  public ImageFilterFeatureFactory(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  public static ImageFilterFeatureFactory create(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {
    return new ImageFilterFeatureFactory(module, sapManagerProvider, blobManagerProvider);
  }

  @Override
  public ImageFilterFeature get() {
    // Both providers are asked on every call. This factory keeps no instance, so whether callers
    // share one feature depends on the providers and the module.
    return provideImageFilterFeatureInstance(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static ImageFilterFeature provideImageFilterFeatureInstance(AppModule module, SapManager sapManager, BlobManager blobManager) {
    // Throws NullPointerException with this message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(module.createIntelligenceFeature(sapManager, blobManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
