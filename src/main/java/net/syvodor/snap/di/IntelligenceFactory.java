package net.syvodor.snap.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;

import javax.inject.Provider;

import net.syvodor.snap.intelligence.IntelligenceStrategy;
import net.syvodor.snap.intelligence.IntelligenceStrategyImpl;

/**
 * A creation functor for instances of {@link IntelligenceStrategy}. Create instance using {@link AppModule#createIntelligenceStrategy(SapManager, Lazy)}.
 *
 * @see AppModule#createIntelligenceStrategy(SapManager, Lazy)
 * @see IntelligenceStrategy
 */
public final class IntelligenceFactory implements Factory<IntelligenceStrategy> {
    private final AppModule module;

    private final Provider<SapManager> sapManagerProvider;

    /**
     * Holds the provider uninvoked, so IntelligenceStrategyImpl is not built when this factory is
     * created.
     */
    private final Provider<IntelligenceStrategyImpl> intelligenceProvider;

    public IntelligenceFactory(AppModule module, Provider<SapManager> sapManagerProvider,
            Provider<IntelligenceStrategyImpl> intelligenceProvider) {
        this.module = module;
        this.sapManagerProvider = sapManagerProvider;
        this.intelligenceProvider = intelligenceProvider;
    }

    @Override
    public IntelligenceStrategy get() {
        return provideIntelligence(module, sapManagerProvider, intelligenceProvider);
    }

    public static IntelligenceFactory create(AppModule module,
            Provider<SapManager> sapManagerProvider, Provider<IntelligenceStrategyImpl> intelligenceProvider) {
        return new IntelligenceFactory(module, sapManagerProvider, intelligenceProvider);
    }

    public static IntelligenceStrategy provideIntelligence(AppModule module, Provider<SapManager> sapManagerProvider,
            Provider<IntelligenceStrategyImpl> intelligenceProvider) {
        // The SapManager is resolved eagerly on every call. IntelligenceStrategyImpl is wrapped in
        // DoubleCheck.lazy, so it is built only when the strategy first calls get(), and at most
        // once per returned Lazy. Each call creates a fresh Lazy.
        return proxyProvideIntelligence(module, sapManagerProvider.get(), DoubleCheck.lazy(intelligenceProvider));
    }

    public static IntelligenceStrategy proxyProvideIntelligence(AppModule instance, SapManager sapManager,
            Lazy<IntelligenceStrategyImpl> lazyLegacyIntelligence) {
        // A null strategy throws NullPointerException, because the binding is not @Nullable.
        IntelligenceStrategy strategy = instance.createIntelligenceStrategy(sapManager, lazyLegacyIntelligence);
        Preconditions.checkNotNull(strategy, "Cannot return null from a non-@Nullable @Provides method");
        return strategy;
    }
}
