/*
 * Supplies a BarcodeDetector by resolving a Context from its provider and passing it to
 * AppModule.createLegacyBarcodeDetector. That method picks the engine from the static
 * galleroBarcodeDetectorType. get() goes through provideBarcodeDetector, then
 * proxyProvideBarcodeDetector, which rejects null. This factory keeps no detector, so each get()
 * calls the module again.
 */
package net.syvodor.snap.di;

import android.content.Context;

import app.barcode.BarcodeDetector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;


/**
 * Functional wrapper around the {@link AppModule#createLegacyBarcodeDetector(Context)} method.
 */
public final class BarcodeDetectorFactory implements Factory<BarcodeDetector> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public BarcodeDetectorFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public BarcodeDetector get() {
        return provideBarcodeDetector(module, contextProvider);
    }

    public static BarcodeDetectorFactory create(AppModule module,
            Provider<Context> contextProvider) {
        return new BarcodeDetectorFactory(module, contextProvider);
    }

    public static BarcodeDetector provideBarcodeDetector(AppModule module,
            Provider<Context> contextProvider) {
        // The Context is fetched here on each call, not in the constructor, so it is resolved only
        // when a detector is requested.
        return proxyProvideBarcodeDetector(module, contextProvider.get());
    }

    public static BarcodeDetector proxyProvideBarcodeDetector(AppModule instance,
            Context context) {
        // Each engine branch in the module constructs a detector directly. A null could arise only
        // if that method changed.
        BarcodeDetector detector = instance.createLegacyBarcodeDetector(context);
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
        return detector;
    }
}
