/*
 * Dagger factory that builds a PageFactory from a BitmapLruCache and a PageStoreStrategy, both
 * obtained through providers.
 */
package net.syvodor.snap.persistence;

import net.syvodor.snap.util.bitmap.BitmapLruCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageFactoryProvider implements Factory {
  /**
   * Providers are stored unresolved; nothing is fetched from them until get or provideInstance
   * runs.
   */
  private final Provider<BitmapLruCache> cacheProvider;

  private final Provider<PageStoreStrategy> strategyProvider;

  public PageFactoryProvider(
      Provider<BitmapLruCache> cacheProvider, Provider<PageStoreStrategy> strategyProvider) {
    this.cacheProvider = cacheProvider;
    this.strategyProvider = strategyProvider;
  }

  @Override
  public PageFactory get() {
    // Each call resolves both providers and returns a new PageFactory; whether the same cache and
    // strategy objects come back across calls is decided by the providers, not here.
    return new PageFactory(cacheProvider.get(), strategyProvider.get());
  }

  public static PageFactoryProvider create(
      Provider<BitmapLruCache> cacheProvider, Provider<PageStoreStrategy> strategyProvider) {
    return new PageFactoryProvider(cacheProvider, strategyProvider);
  }

  public static PageFactory provideInstance(
      Provider<BitmapLruCache> cacheProvider, Provider<PageStoreStrategy> strategyProvider) {
    return new PageFactory(cacheProvider.get(), strategyProvider.get());
  }

  public static PageFactory newInstance(BitmapLruCache cache, PageStoreStrategy strategy) {
    return new PageFactory(cache, strategy);
  }
}
