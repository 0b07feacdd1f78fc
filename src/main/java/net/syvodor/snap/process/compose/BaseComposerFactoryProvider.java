/*
 * Supplies BaseComposerFactory instances for Dagger: get() delegates to provide(), which pulls one
 * SimpleComposer and one JpegComposer from the stored Providers and builds a new factory from
 * them. The static create method wraps a pair of Providers into this class, and
 * provideFromInstances skips Providers entirely when the caller already holds both composers.
 */
package net.syvodor.snap.process.compose;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BaseComposerFactoryProvider implements Factory<BaseComposerFactory> {
  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<JpegComposer> jpegComposerProvider;

  public BaseComposerFactoryProvider(Provider<SimpleComposer> simpleComposerProvider,
      Provider<JpegComposer> jpegComposerProvider) {
    this.simpleComposerProvider = simpleComposerProvider;
    this.jpegComposerProvider = jpegComposerProvider;
  }

  public static BaseComposerFactoryProvider create(
      Provider<SimpleComposer> simpleComposerProvider, Provider<JpegComposer> jpegComposerProvider) {
    return new BaseComposerFactoryProvider(simpleComposerProvider, jpegComposerProvider);
  }

  public BaseComposerFactory provide() {
    return provideFromProviders(simpleComposerProvider, jpegComposerProvider);
  }

  @Override
  public BaseComposerFactory get() {
    return provide();
  }

  public static BaseComposerFactory provideFromProviders(
      Provider<SimpleComposer> simpleComposerProvider, Provider<JpegComposer> jpegComposerProvider) {
    // Each Provider is queried once per call, in argument order, so each call builds a new
    // factory; whether repeat calls reuse the same composers is decided by how those Providers are
    // bound.
    return new BaseComposerFactory(simpleComposerProvider.get(), jpegComposerProvider.get());
  }

  public static BaseComposerFactory provideFromInstances(SimpleComposer simpleComposer,
      JpegComposer jpegComposer) {
    return new BaseComposerFactory(simpleComposer, jpegComposer);
  }
}
