/*
 * Dagger factory for the PageProcessorFactory. get() fetches a ContourDetector, the
 * PageStoreStrategy and the Android Resources, then lets AppModule.createPageComposer combine
 * them. The returned PageProcessorFactory is checked for null. The factory itself holds only the
 * module and the three providers.
 */
package net.syvodor.snap.di;

import android.content.res.Resources;
import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.process.compose.PageProcessorFactory;

/**
 * Every get() asks AppModule.createPageComposer for the factory of page bitmap processors.
 */
public final class PageComposerFactory implements dagger.internal.Factory<PageProcessorFactory> {
  private final AppModule module;

  /**
   * Resolved on each get(), so the detector handed to the module is whatever this provider gives
   * at that moment.
   */
  private final javax.inject.Provider<ContourDetector> contourDetectorProvider;

  private final javax.inject.Provider<PageStoreStrategy> pageStoreStrategyProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public PageComposerFactory(AppModule module, javax.inject.Provider<ContourDetector> contourDetectorProvider, javax.inject.Provider<PageStoreStrategy> pageStoreStrategyProvider, javax.inject.Provider<Resources> resourcesProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.pageStoreStrategyProvider = pageStoreStrategyProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static PageComposerFactory create(AppModule module, javax.inject.Provider<ContourDetector> contourDetectorProvider, javax.inject.Provider<PageStoreStrategy> pageStoreStrategyProvider, javax.inject.Provider<Resources> resourcesProvider) {
    return new PageComposerFactory(module, contourDetectorProvider, pageStoreStrategyProvider, resourcesProvider);
  }

  @Override
  public PageProcessorFactory get() {
    // Arguments are evaluated left to right, so the detector is fetched before the page store
    // strategy and the resources. A failure in one stops the later ones.
    return providePageComposerInstance(module, contourDetectorProvider.get(), pageStoreStrategyProvider.get(), resourcesProvider.get());
  }

  public static PageProcessorFactory providePageComposerInstance(AppModule module, ContourDetector contourDetector, PageStoreStrategy pageStoreStrategy, Resources resources) {
    // checkNotNull throws NullPointerException with this message if createPageComposer returns
    // null.
    return dagger.internal.Preconditions.checkNotNull(module.createPageComposer(contourDetector, pageStoreStrategy, resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
