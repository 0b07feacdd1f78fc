package net.syvodor.snap.persistence.cleanup;

import e.a.e_2;

import h.b.c_2;

import net.syvodor.snap.persistence.PageStoreStrategy;

/**
 * Creates BaseUnreferencedSourcesProvider around the page store strategy from strategyProvider.
 */
public final class BaseUnreferencedSourcesProviderFactory
    implements e_2 {
  private final c_2<PageStoreStrategy> strategyProvider;

  public BaseUnreferencedSourcesProviderFactory(c_2<PageStoreStrategy> strategyProvider) {
    this.strategyProvider = strategyProvider;
  }

  @Override
  public BaseUnreferencedSourcesProvider get() {
    // Every call returns a new provider, querying the strategy provider each time.
    return new BaseUnreferencedSourcesProvider(strategyProvider.get());
  }

  public static BaseUnreferencedSourcesProviderFactory create(
      c_2<PageStoreStrategy> strategyProvider) {
    return new BaseUnreferencedSourcesProviderFactory(strategyProvider);
  }

  public static BaseUnreferencedSourcesProvider provideInstance(
      c_2<PageStoreStrategy> strategyProvider) {
    return new BaseUnreferencedSourcesProvider(strategyProvider.get());
  }

  /**
   * Direct construction with a strategy already obtained.
   */
  public static BaseUnreferencedSourcesProvider newInstance(PageStoreStrategy strategy) {
    return new BaseUnreferencedSourcesProvider(strategy);
  }
}
