/*
 * Supplies ZxingBarcodeDecoder instances to Dagger from a Context provider. get() goes through
 * provideInstance(), which resolves the Context per call, while newZXingBarcodeDetector() accepts
 * a ready Context.
 */
package net.syvodor.snap.camera.barcode;

import app.barcode.ZxingBarcodeDecoder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ZxingBarcodeDecoder. Nothing is cached, so each get() reads the Context
 * provider and builds a new detector.
 */
public final class ZXingBarcodeDetector_Factory implements Factory<ZxingBarcodeDecoder> {
  private final Provider<Context> contextProvider;

  public ZXingBarcodeDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ZxingBarcodeDecoder get() {
    return provideInstance(contextProvider);
  }

  public static ZXingBarcodeDetector_Factory create(Provider<Context> contextProvider) {
    return new ZXingBarcodeDetector_Factory(contextProvider);
  }

  /**
   * Each call resolves the provider once and passes that Context to a fresh decoder.
   */
  public static ZxingBarcodeDecoder provideInstance(Provider<Context> contextProvider) {
    return new ZxingBarcodeDecoder(contextProvider.get());
  }

  /**
   * Used when a Context is already at hand, so no provider lookup happens.
   */
  public static ZxingBarcodeDecoder newZXingBarcodeDetector(Context context) {
    return new ZxingBarcodeDecoder(context);
  }
}
