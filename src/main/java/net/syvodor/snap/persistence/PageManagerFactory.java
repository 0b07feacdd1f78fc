/*
 * Dagger factory that assembles a PageManager from five dependencies: a PageFactory, a
 * PageStoreStrategy, Resources, SharedPreferences and a BitmapLruCache. Each dependency comes from
 * its own Provider and is resolved only when get or provideInstance is called. The results are
 * passed straight to the PageManager constructor in that fixed order.
 */
package net.syvodor.snap.persistence;

import android.content.SharedPreferences;
import android.content.res.Resources;

import net.syvodor.snap.util.bitmap.BitmapLruCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageManagerFactory implements Factory {
  private final Provider<PageFactory> factoryProvider;

  private final Provider<PageStoreStrategy> strategyProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<BitmapLruCache> cacheProvider;

  /**
   * Only stores the five providers; none of them is called here, so building this factory creates
   * no dependency.
   */
  public PageManagerFactory(
      Provider<PageFactory> factoryProvider,
      Provider<PageStoreStrategy> strategyProvider,
      Provider<Resources> resourcesProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BitmapLruCache> cacheProvider) {
    this.factoryProvider = factoryProvider;
    this.strategyProvider = strategyProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PageManager get() {
    // Providers are queried in declaration order, factory first and cache last, and a new
    // PageManager is returned on every call.
    return new PageManager(
        factoryProvider.get(),
        strategyProvider.get(),
        resourcesProvider.get(),
        preferencesProvider.get(),
        cacheProvider.get());
  }

  public static PageManagerFactory create(
      Provider<PageFactory> factoryProvider,
      Provider<PageStoreStrategy> strategyProvider,
      Provider<Resources> resourcesProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BitmapLruCache> cacheProvider) {
    return new PageManagerFactory(
        factoryProvider, strategyProvider, resourcesProvider, preferencesProvider, cacheProvider);
  }

  public static PageManager provideInstance(
      Provider<PageFactory> factoryProvider,
      Provider<PageStoreStrategy> strategyProvider,
      Provider<Resources> resourcesProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BitmapLruCache> cacheProvider) {
    return new PageManager(
        factoryProvider.get(),
        strategyProvider.get(),
        resourcesProvider.get(),
        preferencesProvider.get(),
        cacheProvider.get());
  }

  /**
   * Takes already resolved dependencies; the argument order must match the PageManager
   * constructor, which expects factory, strategy, resources, preferences, then cache.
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
