/*
 * Dagger factory for the MetadataFeature, built the same way as the image filter one. get()
 * fetches a SapManager and a BlobManager and passes them, with the module, to
 * AppModule.createMetadataFeature, returning its result after a null check.
 */
package net.syvodor.snap.di;

import io.gallero.sap.SapManager;
import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.metadata.MetadataFeature;

/**
 * Hands AppModule.createMetadataFeature the SapManager and the BlobManager; metadata is licensed.
 */
public final class MetadataFeatureFactory implements dagger.internal.Factory<MetadataFeature> {
  private final AppModule module;

  private final javax.inject.Provider<SapManager> sapManagerProvider;

  private final javax.inject.Provider<BlobManager> blobManagerProvider;

  /**
   * Stores the module and the providers only; nothing is fetched until get().
   */
  public MetadataFeatureFactory(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  public static MetadataFeatureFactory create(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BlobManager> blobManagerProvider) {
    return new MetadataFeatureFactory(module, sapManagerProvider, blobManagerProvider);
  }

  @Override
  public MetadataFeature get() {
    // The providers are called in argument order, SapManager first, on every call. The factory
    // caches neither them nor the feature.
    return provideMetadataFeatureInstance(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static MetadataFeature provideMetadataFeatureInstance(AppModule module, SapManager sapManager, BlobManager blobManager) {
    // A null from createMetadataFeature becomes a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.createMetadataFeature(sapManager, blobManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
