package net.syvodor.snap.persistence;

import net.syvodor.snap.util.bitmap.BitmapLruCache;

import e.a.e_2;

import h.b.c_2;

/**
 * Supplies a PageFactory built from the bitmap cache and the page store strategy.
 */
public final class PageFactoryProvider implements e_2 {
  private final c_2<BitmapLruCache> cacheProvider;

  private final c_2<PageStoreStrategy> strategyProvider;

  public PageFactoryProvider(
      c_2<BitmapLruCache> cacheProvider, c_2<PageStoreStrategy> strategyProvider) {
    this.cacheProvider = cacheProvider;
    this.strategyProvider = strategyProvider;
  }

  @Override
  public PageFactory get() {
    // Each call creates a new PageFactory; the cache provider is asked before the strategy
    // provider.
    return new PageFactory(cacheProvider.get(), strategyProvider.get());
  }

  public static PageFactoryProvider create(
      c_2<BitmapLruCache> cacheProvider, c_2<PageStoreStrategy> strategyProvider) {
    return new PageFactoryProvider(cacheProvider, strategyProvider);
  }

  public static PageFactory provideInstance(
      c_2<BitmapLruCache> cacheProvider, c_2<PageStoreStrategy> strategyProvider) {
    return new PageFactory(cacheProvider.get(), strategyProvider.get());
  }

  /**
   * Argument order matches the PageFactory constructor: cache, then strategy.
   */
  public static PageFactory newInstance(BitmapLruCache cache, PageStoreStrategy strategy) {
    return new PageFactory(cache, strategy);
  }
}
