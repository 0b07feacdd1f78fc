/*
 * Supplies the UnreferencedSourcesProvider binding. get() resolves a PageStoreStrategy from its
 * provider and passes it through provideUnreferencedSources and proxyProvideUnreferencedSources to
 * AppModule.createUnreferencedSources. That method returns the static override when one is set, or
 * else a new BaseUnreferencedSourcesProvider over the strategy. The result is checked for null,
 * and the factory caches nothing.
 */
package net.syvodor.snap.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.persistence.cleanup.UnreferencedSourcesProvider;

/**
 * Functional wrapper around the {@link AppModule#createUnreferencedSources(PageStoreStrategy)} method.
 */
public final class UnreferencedSourcesProviderFactory implements Factory<UnreferencedSourcesProvider> {
    private final AppModule module;

    private final Provider<PageStoreStrategy> strategyProvider;

    public UnreferencedSourcesProviderFactory(AppModule module, Provider<PageStoreStrategy> strategyProvider) {
        this.module = module;
        this.strategyProvider = strategyProvider;
    }

    @Override
    public UnreferencedSourcesProvider get() {
        return provideUnreferencedSources(module, strategyProvider);
    }

    public static UnreferencedSourcesProviderFactory create(AppModule module,
            Provider<PageStoreStrategy> strategyProvider) {
        return new UnreferencedSourcesProviderFactory(module, strategyProvider);
    }

    public static UnreferencedSourcesProvider provideUnreferencedSources(AppModule module,
            Provider<PageStoreStrategy> strategyProvider) {
        // The strategy is resolved on every call, even when AppModule's static override is set and
        // the strategy goes unused.
        return proxyProvideUnreferencedSources(module, strategyProvider.get());
    }

    public static UnreferencedSourcesProvider proxyProvideUnreferencedSources(AppModule instance,
            PageStoreStrategy strategy) {
        // With no override installed, each call yields a new BaseUnreferencedSourcesProvider. With
        // an override, every call returns that same object.
        UnreferencedSourcesProvider provider = instance.createUnreferencedSources(strategy);
        Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
