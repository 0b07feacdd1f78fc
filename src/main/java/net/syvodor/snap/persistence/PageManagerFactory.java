package net.syvodor.snap.persistence;

import android.content.SharedPreferences;
import android.content.res.Resources;

import net.syvodor.snap.util.bitmap.BitmapLruCache;

import e.a.e_2;

import h.b.c_2;

/**
 * Builds PageManager from five providers: page factory, store strategy, resources, shared
 * preferences and bitmap cache.
 */
public final class PageManagerFactory implements e_2 {
  private final c_2<PageFactory> factoryProvider;

  private final c_2<PageStoreStrategy> strategyProvider;

  private final c_2<Resources> resourcesProvider;

  private final c_2<SharedPreferences> preferencesProvider;

  private final c_2<BitmapLruCache> cacheProvider;

  public PageManagerFactory(
      c_2<PageFactory> factoryProvider,
      c_2<PageStoreStrategy> strategyProvider,
      c_2<Resources> resourcesProvider,
      c_2<SharedPreferences> preferencesProvider,
      c_2<BitmapLruCache> cacheProvider) {
    this.factoryProvider = factoryProvider;
    this.strategyProvider = strategyProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PageManager get() {
    // A new PageManager on every call; providers are queried in field order, which is also the
    // constructor's parameter order.
    return new PageManager(
        factoryProvider.get(),
        strategyProvider.get(),
        resourcesProvider.get(),
        preferencesProvider.get(),
        cacheProvider.get());
  }

  public static PageManagerFactory create(
      c_2<PageFactory> factoryProvider,
      c_2<PageStoreStrategy> strategyProvider,
      c_2<Resources> resourcesProvider,
      c_2<SharedPreferences> preferencesProvider,
      c_2<BitmapLruCache> cacheProvider) {
    return new PageManagerFactory(
        factoryProvider, strategyProvider, resourcesProvider, preferencesProvider, cacheProvider);
  }

  /**
   * Static equivalent of get(), taking the providers as arguments instead of fields.
   */
  public static PageManager provideInstance(
      c_2<PageFactory> factoryProvider,
      c_2<PageStoreStrategy> strategyProvider,
      c_2<Resources> resourcesProvider,
      c_2<SharedPreferences> preferencesProvider,
      c_2<BitmapLruCache> cacheProvider) {
    return new PageManager(
        factoryProvider.get(),
        strategyProvider.get(),
        resourcesProvider.get(),
        preferencesProvider.get(),
        cacheProvider.get());
  }

  /**
   * Constructor arguments must stay in this order: factory, strategy, resources, preferences,
   * cache.
   */
  public static PageManager newInstance(
      PageFactory factory,
      PageStoreStrategy strategy,
      Resources resources,
      SharedPreferences preferences,
      BitmapLruCache cache) {
    return new PageManager(factory, strategy, resources, preferences, cache);
  }
}
