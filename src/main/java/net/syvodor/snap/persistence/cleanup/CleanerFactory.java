/*
 * Dagger factory that builds a Cleaner from four dependencies: an UnreferencedSourcesProvider, a
 * PageStoreStrategy, a DocumentStoreStrategy and a PageProcessor. Each one is held behind a
 * Provider and resolved only when get or provideInstance runs. The resolved values then go to the
 * Cleaner constructor in that order.
 */
package net.syvodor.snap.persistence.cleanup;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.process.PageProcessor;

public final class CleanerFactory implements Factory {
  private final Provider<UnreferencedSourcesProvider> providerProvider;

  private final Provider<PageStoreStrategy> strategyProvider;

  private final Provider<DocumentStoreStrategy> documentStrategyProvider;

  private final Provider<PageProcessor> processorProvider;

  /**
   * Stores the four providers without calling any of them.
   */
  public CleanerFactory(
      Provider<UnreferencedSourcesProvider> providerProvider,
      Provider<PageStoreStrategy> strategyProvider,
      Provider<DocumentStoreStrategy> documentStrategyProvider,
      Provider<PageProcessor> processorProvider) {
    this.providerProvider = providerProvider;
    this.strategyProvider = strategyProvider;
    this.documentStrategyProvider = documentStrategyProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public Cleaner get() {
    // Resolves the providers in field order, sources first and processor last, and returns a new
    // Cleaner on every call; nothing is cached.
    return new Cleaner(
        providerProvider.get(),
        strategyProvider.get(),
        documentStrategyProvider.get(),
        processorProvider.get());
  }

  public static CleanerFactory create(
      Provider<UnreferencedSourcesProvider> providerProvider,
      Provider<PageStoreStrategy> strategyProvider,
      Provider<DocumentStoreStrategy> documentStrategyProvider,
      Provider<PageProcessor> processorProvider) {
    return new CleanerFactory(
        providerProvider, strategyProvider, documentStrategyProvider, processorProvider);
  }

  public static Cleaner provideInstance(
      Provider<UnreferencedSourcesProvider> providerProvider,
      Provider<PageStoreStrategy> strategyProvider,
      Provider<DocumentStoreStrategy> documentStrategyProvider,
      Provider<PageProcessor> processorProvider) {
    return new Cleaner(
        providerProvider.get(),
        strategyProvider.get(),
        documentStrategyProvider.get(),
        processorProvider.get());
  }

  /**
   * Accepts resolved values directly; the argument order is sources provider, page strategy,
   * document strategy, then processor, matching the Cleaner constructor.
   */
  public static Cleaner newInstance(
      UnreferencedSourcesProvider provider,
      PageStoreStrategy strategy,
      DocumentStoreStrategy documentStrategy,
      PageProcessor processor) {
    return new Cleaner(provider, strategy, documentStrategy, processor);
  }
}
