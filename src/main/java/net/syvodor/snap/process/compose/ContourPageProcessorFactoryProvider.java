/*
 * Supplies ContourPageProcessorFactory instances for Dagger. get() goes through provide() to
 * provideFromProviders, which resolves a detector, a page store and Resources from the three
 * stored Providers and constructs a fresh factory. Nothing is cached here, so each get() call
 * yields a new object. create is the static way to build this provider, and provideFromInstances
 * builds the factory directly from ready objects.
 */
package net.syvodor.snap.process.compose;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.persistence.PageStoreStrategy;

public final class ContourPageProcessorFactoryProvider implements Factory<ContourPageProcessorFactory> {
  private final Provider<ContourDetector> detectorProvider;

  private final Provider<PageStoreStrategy> pageStoreProvider;

  private final Provider<Resources> resourcesProvider;

  public ContourPageProcessorFactoryProvider(Provider<ContourDetector> detectorProvider,
      Provider<PageStoreStrategy> pageStoreProvider, Provider<Resources> resourcesProvider) {
    this.detectorProvider = detectorProvider;
    this.pageStoreProvider = pageStoreProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ContourPageProcessorFactoryProvider create(
      Provider<ContourDetector> detectorProvider,
      Provider<PageStoreStrategy> pageStoreProvider, Provider<Resources> resourcesProvider) {
    return new ContourPageProcessorFactoryProvider(detectorProvider, pageStoreProvider, resourcesProvider);
  }

  public ContourPageProcessorFactory provide() {
    return provideFromProviders(detectorProvider, pageStoreProvider, resourcesProvider);
  }

  @Override
  public ContourPageProcessorFactory get() {
    return provide();
  }

  public static ContourPageProcessorFactory provideFromProviders(
      Provider<ContourDetector> detectorProvider,
      Provider<PageStoreStrategy> pageStoreProvider, Provider<Resources> resourcesProvider) {
    // Each of the three Providers is asked once per call, in the order detector, page store,
    // resources, which matches the factory's constructor; reuse of the returned objects is decided
    // by their bindings, not here.
    return new ContourPageProcessorFactory(detectorProvider.get(), pageStoreProvider.get(), resourcesProvider.get());
  }

  public static ContourPageProcessorFactory provideFromInstances(ContourDetector detector,
      PageStoreStrategy pageStore, Resources resources) {
    return new ContourPageProcessorFactory(detector, pageStore, resources);
  }
}
