/*
 * Dagger factory that fetches a BlobFactory and builds an IntelligenceStrategyImpl with it. There
 * is no module in between and no null check.
 */
package net.syvodor.snap.intelligence;

import net.syvodor.snap.blob.BlobFactory;

/**
 * Every get() builds a new licensed intelligence strategy.
 */
public final class IntelligenceStrategyImpl_Factory implements dagger.internal.Factory<IntelligenceStrategyImpl> {
  private final javax.inject.Provider<BlobFactory> blobFactoryProvider;

  public IntelligenceStrategyImpl_Factory(javax.inject.Provider<BlobFactory> blobFactoryProvider) {
    this.blobFactoryProvider = blobFactoryProvider;
  }

  public static IntelligenceStrategyImpl_Factory create(javax.inject.Provider<BlobFactory> blobFactoryProvider) {
    return new IntelligenceStrategyImpl_Factory(blobFactoryProvider);
  }

  @Override
  public IntelligenceStrategyImpl get() {
    // Nothing is cached, so every call asks the provider again and returns a new strategy.
    return new IntelligenceStrategyImpl(blobFactoryProvider.get());
  }
}
