package net.syvodor.snap.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.syvodor.snap.camera.barcode.GalleroBarcodeDetector;

/**
 * Functional wrapper around the {@link SdkModule#createLegacyBarcodeDetector(Context)} method.
 */
public final class BarcodeDetectorFactory implements Factory<GalleroBarcodeDetector> {
    private final SdkModule module;

    private final Provider<Context> contextProvider;

    public BarcodeDetectorFactory(SdkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public GalleroBarcodeDetector get() {
        // Builds a new detector on every call, with no caching at this level.
        return provideBarcodeDetector(module, contextProvider);
    }

    public static BarcodeDetectorFactory create(SdkModule module,
            Provider<Context> contextProvider) {
        return new BarcodeDetectorFactory(module, contextProvider);
    }

    public static GalleroBarcodeDetector provideBarcodeDetector(SdkModule module,
            Provider<Context> contextProvider) {
        // Fetches the Context per call, then hands it to the module's legacy detector method.
        return proxyProvideBarcodeDetector(module, contextProvider.get());
    }

    public static GalleroBarcodeDetector proxyProvideBarcodeDetector(SdkModule instance,
            Context context) {
        // createLegacyBarcodeDetector must not return null. A null result throws
        // NullPointerException.
        GalleroBarcodeDetector detector = instance.createLegacyBarcodeDetector(context);
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
        return detector;
    }
}
