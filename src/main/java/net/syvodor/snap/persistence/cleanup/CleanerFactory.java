package net.syvodor.snap.persistence.cleanup;

import e.a.e_2;

import h.b.c_2;

import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.process.PageProcessor;

/**
 * Builds Cleaner from the unreferenced sources provider, the page and document store strategies,
 * and the page processor.
 */
public final class CleanerFactory implements e_2 {
  private final c_2<UnreferencedSourcesProvider> providerProvider;

  private final c_2<PageStoreStrategy> strategyProvider;

  private final c_2<DocumentStoreStrategy> documentStrategyProvider;

  private final c_2<PageProcessor> processorProvider;

  public CleanerFactory(
      c_2<UnreferencedSourcesProvider> providerProvider,
      c_2<PageStoreStrategy> strategyProvider,
      c_2<DocumentStoreStrategy> documentStrategyProvider,
      c_2<PageProcessor> processorProvider) {
    this.providerProvider = providerProvider;
    this.strategyProvider = strategyProvider;
    this.documentStrategyProvider = documentStrategyProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public Cleaner get() {
    // New Cleaner per call; the four providers are queried in field order, matching the
    // constructor.
    return new Cleaner(
        providerProvider.get(),
        strategyProvider.get(),
        documentStrategyProvider.get(),
        processorProvider.get());
  }

  public static CleanerFactory create(
      c_2<UnreferencedSourcesProvider> providerProvider,
      c_2<PageStoreStrategy> strategyProvider,
      c_2<DocumentStoreStrategy> documentStrategyProvider,
      c_2<PageProcessor> processorProvider) {
    return new CleanerFactory(
        providerProvider, strategyProvider, documentStrategyProvider, processorProvider);
  }

  /**
   * Static form of get() for callers holding the providers but no factory.
   */
  public static Cleaner provideInstance(
      c_2<UnreferencedSourcesProvider> providerProvider,
      c_2<PageStoreStrategy> strategyProvider,
      c_2<DocumentStoreStrategy> documentStrategyProvider,
      c_2<PageProcessor> processorProvider) {
    return new Cleaner(
        providerProvider.get(),
        strategyProvider.get(),
        documentStrategyProvider.get(),
        processorProvider.get());
  }

  /**
   * Parameter order must match Cleaner's constructor: provider, page strategy, document strategy,
   * processor.
   */
  public static Cleaner newInstance(
      UnreferencedSourcesProvider provider,
      PageStoreStrategy strategy,
      DocumentStoreStrategy documentStrategy,
      PageProcessor processor) {
    return new Cleaner(provider, strategy, documentStrategy, processor);
  }
}
