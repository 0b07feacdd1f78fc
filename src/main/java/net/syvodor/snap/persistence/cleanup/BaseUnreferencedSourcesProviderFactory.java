/*
 * Dagger factory that builds a BaseUnreferencedSourcesProvider around the PageStoreStrategy
 * obtained from its provider.
 */
package net.syvodor.snap.persistence.cleanup;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.syvodor.snap.persistence.PageStoreStrategy;

public final class BaseUnreferencedSourcesProviderFactory
    implements Factory {
  private final Provider<PageStoreStrategy> strategyProvider;

  public BaseUnreferencedSourcesProviderFactory(Provider<PageStoreStrategy> strategyProvider) {
    this.strategyProvider = strategyProvider;
  }

  @Override
  public BaseUnreferencedSourcesProvider get() {
    // Resolves the strategy on each call and returns a distinct BaseUnreferencedSourcesProvider
    // each time; that instance reads the pages directory only when asked for unreferenced pages.
    return new BaseUnreferencedSourcesProvider(strategyProvider.get());
  }

  public static BaseUnreferencedSourcesProviderFactory create(
      Provider<PageStoreStrategy> strategyProvider) {
    return new BaseUnreferencedSourcesProviderFactory(strategyProvider);
  }

  public static BaseUnreferencedSourcesProvider provideInstance(
      Provider<PageStoreStrategy> strategyProvider) {
    return new BaseUnreferencedSourcesProvider(strategyProvider.get());
  }

  /**
   * For callers that already hold a PageStoreStrategy and need no provider.
   */
  public static BaseUnreferencedSourcesProvider newInstance(PageStoreStrategy strategy) {
    return new BaseUnreferencedSourcesProvider(strategy);
  }
}
