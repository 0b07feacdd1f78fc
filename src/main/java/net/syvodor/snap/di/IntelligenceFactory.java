package net.syvodor.snap.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;

import javax.inject.Provider;

import net.syvodor.snap.intelligence.IntelligenceStrategy;
import net.syvodor.snap.intelligence.LegacyIntelligence;

/**
 * A creation functor for instances of {@link IntelligenceStrategy}. Create instance using {@link SdkModule#createIntelligenceStrategy(SapManager, Lazy)}.
 *
 * @see SdkModule#createIntelligenceStrategy(SapManager, Lazy)
 * @see IntelligenceStrategy
 */
public final class IntelligenceFactory implements Factory<IntelligenceStrategy> {
    private final SdkModule module;

    private final Provider<SapManager> sapManagerProvider;

    /**
     * Holds the provider uninvoked, so LegacyIntelligence is not built when this factory is
     * created.
     */
    private final Provider<LegacyIntelligence> intelligenceProvider;

    public IntelligenceFactory(SdkModule module, Provider<SapManager> sapManagerProvider,
            Provider<LegacyIntelligence> intelligenceProvider) {
        this.module = module;
        this.sapManagerProvider = sapManagerProvider;
        this.intelligenceProvider = intelligenceProvider;
    }

    @Override
    public IntelligenceStrategy get() {
        return provideIntelligence(module, sapManagerProvider, intelligenceProvider);
    }

    public static IntelligenceFactory create(SdkModule module,
            Provider<SapManager> sapManagerProvider, Provider<LegacyIntelligence> intelligenceProvider) {
        return new IntelligenceFactory(module, sapManagerProvider, intelligenceProvider);
    }

    public static IntelligenceStrategy provideIntelligence(SdkModule module, Provider<SapManager> sapManagerProvider,
            Provider<LegacyIntelligence> intelligenceProvider) {
        // The SapManager is resolved eagerly on every call. LegacyIntelligence is wrapped in
        // DoubleCheck.lazy, so it is built only when the strategy first calls get(), and at most
        // once per returned Lazy. Each call creates a fresh Lazy.
        return proxyProvideIntelligence(module, sapManagerProvider.get(), DoubleCheck.lazy(intelligenceProvider));
    }

    public static IntelligenceStrategy proxyProvideIntelligence(SdkModule instance, SapManager sapManager,
            Lazy<LegacyIntelligence> lazyLegacyIntelligence) {
        // A null strategy throws NullPointerException, because the binding is not @Nullable.
        IntelligenceStrategy strategy = instance.createIntelligenceStrategy(sapManager, lazyLegacyIntelligence);
        Preconditions.checkNotNull(strategy, "Cannot return null from a non-@Nullable @Provides method");
        return strategy;
    }
}
