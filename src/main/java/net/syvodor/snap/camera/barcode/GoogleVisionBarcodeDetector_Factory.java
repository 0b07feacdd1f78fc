/*
 * Supplies VisionBarcodeDetector instances to Dagger from a Context provider. get() and
 * provideInstance() pull the Context lazily at build time, while newGoogleVisionBarcodeDetector()
 * takes an already resolved Context.
 */
package net.syvodor.snap.camera.barcode;

import app.barcode.VisionBarcodeDetector;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for VisionBarcodeDetector. Nothing is cached here, so each get() reads the
 * Context provider again and builds a new detector.
 */
public final class GoogleVisionBarcodeDetector_Factory implements Factory<VisionBarcodeDetector> {
  private final Provider<Context> contextProvider;

  public GoogleVisionBarcodeDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VisionBarcodeDetector get() {
    return provideInstance(contextProvider);
  }

  public static GoogleVisionBarcodeDetector_Factory create(Provider<Context> contextProvider) {
    return new GoogleVisionBarcodeDetector_Factory(contextProvider);
  }

  /**
   * The Context is fetched only here, at build time, so the provider decides which Context each
   * detector receives.
   */
  public static VisionBarcodeDetector provideInstance(Provider<Context> contextProvider) {
    return new VisionBarcodeDetector(contextProvider.get());
  }

  /**
   * Bypasses the provider entirely; it is useful when the caller already holds a Context.
   */
  public static VisionBarcodeDetector newGoogleVisionBarcodeDetector(Context context) {
    return new VisionBarcodeDetector(context);
  }
}
