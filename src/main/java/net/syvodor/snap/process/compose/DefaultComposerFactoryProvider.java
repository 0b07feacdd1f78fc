/*
 * Supplies DefaultComposerFactory instances for Dagger. get() calls provide(), which passes the
 * four stored Providers to provideFromProviders. That method resolves device utilities, the OCR
 * document processor, the simple composer and the JPEG composer, and it builds a new
 * DefaultComposerFactory on every call. provideFromInstances does the same from objects the caller
 * already has, and create wraps a set of Providers into this provider.
 */
package net.syvodor.snap.process.compose;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.syvodor.snap.util.device.DeviceUtils;

public final class DefaultComposerFactoryProvider implements Factory<DefaultComposerFactory> {
  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<OcrDocumentProcessor> documentProcessorProvider;

  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<JpegComposer> jpegComposerProvider;

  /**
   * Only stores the four Providers; resolution is deferred until a factory is requested.
   */
  public DefaultComposerFactoryProvider(Provider<DeviceUtils> deviceUtilsProvider,
      Provider<OcrDocumentProcessor> documentProcessorProvider,
      Provider<SimpleComposer> simpleComposerProvider,
      Provider<JpegComposer> jpegComposerProvider) {
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.documentProcessorProvider = documentProcessorProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.jpegComposerProvider = jpegComposerProvider;
  }

  public static DefaultComposerFactoryProvider create(
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<OcrDocumentProcessor> documentProcessorProvider,
      Provider<SimpleComposer> simpleComposerProvider,
      Provider<JpegComposer> jpegComposerProvider) {
    return new DefaultComposerFactoryProvider(deviceUtilsProvider, documentProcessorProvider, simpleComposerProvider, jpegComposerProvider);
  }

  public DefaultComposerFactory provide() {
    return provideFromProviders(deviceUtilsProvider, documentProcessorProvider, simpleComposerProvider, jpegComposerProvider);
  }

  @Override
  public DefaultComposerFactory get() {
    return provide();
  }

  public static DefaultComposerFactory provideFromProviders(
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<OcrDocumentProcessor> documentProcessorProvider,
      Provider<SimpleComposer> simpleComposerProvider,
      Provider<JpegComposer> jpegComposerProvider) {
    // Arguments follow DefaultComposerFactory's constructor order: device utilities, document
    // processor, simple composer, JPEG composer. Each Provider is asked once per call, so any
    // reuse of the resulting objects depends on their bindings.
    return new DefaultComposerFactory(deviceUtilsProvider.get(), documentProcessorProvider.get(), simpleComposerProvider.get(), jpegComposerProvider.get());
  }

  public static DefaultComposerFactory provideFromInstances(DeviceUtils deviceUtils,
      OcrDocumentProcessor documentProcessor, SimpleComposer simpleComposer,
      JpegComposer jpegComposer) {
    return new DefaultComposerFactory(deviceUtils, documentProcessor, simpleComposer, jpegComposer);
  }
}
