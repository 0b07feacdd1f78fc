/*
 * Supplies a BarcodeDetector from AppModule.createBarcodeDetector, which picks Vision or ZXing
 * from the static barcodeDetectorType, the API level and Play Services availability. get()
 * resolves a Context from its provider, passes it through provideFeature and proxyProvideFeature,
 * and rejects a null detector. Nothing is cached here; any reuse depends on the component's
 * scoping.
 */
package net.syvodor.snap.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.barcode.BarcodeDetector;

/**
 * Functional wrapper around the {@link AppModule#createBarcodeDetector(Context)} method.
 */
public final class FeatureFactory implements Factory<BarcodeDetector> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public FeatureFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public BarcodeDetector get() {
        return provideFeature(module, contextProvider);
    }

    public static FeatureFactory create(AppModule module, Provider<Context> contextProvider) {
        return new FeatureFactory(module, contextProvider);
    }

    public static BarcodeDetector provideFeature(AppModule module, Provider<Context> contextProvider) {
        // Resolves the Context on each call, so a detector request is what triggers the Context
        // lookup.
        return proxyProvideFeature(module, contextProvider.get());
    }

    public static BarcodeDetector proxyProvideFeature(AppModule instance, Context context) {
        BarcodeDetector detector = instance.createBarcodeDetector(context);
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
        return detector;
    }
}
