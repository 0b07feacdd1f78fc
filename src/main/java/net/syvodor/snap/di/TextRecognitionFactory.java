package net.syvodor.snap.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;

import javax.inject.Provider;

import net.syvodor.snap.intelligence.TextRecognitionImpl;
import net.syvodor.snap.process.TextRecognition;

/**
 * A creation functor for instances of {@link TextRecognition}. Create instances using {@link AppModule#createTextRecognition(SapManager, Lazy)}.
 *
 * @see AppModule#createTextRecognition(SapManager, Lazy)
 * @see TextRecognition
 */
public final class TextRecognitionFactory implements Factory<TextRecognition> {
    private final AppModule module;

    private final Provider<SapManager> sapManagerProvider;

    /**
     * Provides TextRecognitionImpl, not LegacyIntelligence, despite the field name.
     */
    private final Provider<TextRecognitionImpl> intelligenceProvider;

    public TextRecognitionFactory(AppModule module, Provider<SapManager> sapManagerProvider,
            Provider<TextRecognitionImpl> intelligenceProvider) {
        this.module = module;
        this.sapManagerProvider = sapManagerProvider;
        this.intelligenceProvider = intelligenceProvider;
    }

    @Override
    public TextRecognition get() {
        return provideTextRecognition(module, sapManagerProvider, intelligenceProvider);
    }

    public static TextRecognitionFactory create(AppModule module,
            Provider<SapManager> sapManagerProvider, Provider<TextRecognitionImpl> intelligenceProvider) {
        return new TextRecognitionFactory(module, sapManagerProvider, intelligenceProvider);
    }

    public static TextRecognition provideTextRecognition(AppModule module, Provider<SapManager> sapManagerProvider,
            Provider<TextRecognitionImpl> intelligenceProvider) {
        // SapManager is resolved immediately. TextRecognitionImpl is deferred behind a new
        // DoubleCheck.lazy, so it is built only if the recognition first calls get(), and then
        // only once for that Lazy. Each call wraps anew.
        return proxyProvideTextRecognition(module, sapManagerProvider.get(), DoubleCheck.lazy(intelligenceProvider));
    }

    public static TextRecognition proxyProvideTextRecognition(AppModule instance,
            SapManager sapManager, Lazy<TextRecognitionImpl> lazyLegacyTextRecognition) {
        // A null result from the module throws NullPointerException, since this binding is not
        // @Nullable.
        TextRecognition textRecognition = instance.createTextRecognition(sapManager, lazyLegacyTextRecognition);
        Preconditions.checkNotNull(textRecognition, "Cannot return null from a non-@Nullable @Provides method");
        return textRecognition;
    }
}
