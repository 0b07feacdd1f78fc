package net.syvodor.snap.di;

import io.gallero.sap.SapManager;

import net.syvodor.snap.process.compose.BaseComposerFactory;
import net.syvodor.snap.process.compose.ComposerFactory;
import net.syvodor.snap.process.compose.DefaultComposerFactory;

/**
 * get() re-reads SapManager and makes new Lazy wrappers on every call. The feature check therefore
 * runs each time, and a built composer factory is not reused between calls.
 */
public final class ComposerFactoryProvider implements e.a.Factory<ComposerFactory> {
  private final AppModule module;

  private final h.b.Provider<SapManager> sapManagerProvider;

  private final h.b.Provider<BaseComposerFactory> baseComposerFactoryProvider;

  private final h.b.Provider<DefaultComposerFactory> composerFeatureProvider;

  public ComposerFactoryProvider(AppModule module, h.b.Provider<SapManager> sapManagerProvider, h.b.Provider<BaseComposerFactory> baseComposerFactoryProvider, h.b.Provider<DefaultComposerFactory> composerFeatureProvider) {  
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.baseComposerFactoryProvider = baseComposerFactoryProvider;
    this.composerFeatureProvider = composerFeatureProvider;
  }

  @Override
  public ComposerFactory get() {  
    return provideComposerFactory();
  }

  public static ComposerFactoryProvider create(AppModule module, h.b.Provider<SapManager> sapManagerProvider, h.b.Provider<BaseComposerFactory> baseComposerFactoryProvider, h.b.Provider<DefaultComposerFactory> composerFeatureProvider) {  
    return new ComposerFactoryProvider(module, sapManagerProvider, baseComposerFactoryProvider, composerFeatureProvider);
  }

  public ComposerFactory provideComposerFactory() {
    return provideComposerFactoryFromProviders(module, sapManagerProvider, baseComposerFactoryProvider, composerFeatureProvider);
  }

  public static ComposerFactory provideComposerFactoryFromProviders(AppModule module, h.b.Provider<SapManager> sapManagerProvider, h.b.Provider<BaseComposerFactory> baseComposerFactoryProvider, h.b.Provider<DefaultComposerFactory> composerFeatureProvider) {  
    // The Lazy wrappers let createComposerFactory resolve only the branch it picks; the other
    // provider is never called.
    return provideComposerFactoryInstance(module, sapManagerProvider.get(), e.a.DoubleCheck.lazy(baseComposerFactoryProvider), e.a.DoubleCheck.lazy(composerFeatureProvider));
  }

  public static ComposerFactory provideComposerFactoryInstance(AppModule module, SapManager sapManager, e.Lazy<BaseComposerFactory> baseComposerFactory, e.Lazy<DefaultComposerFactory> composerFeature) {  
    // Both branches of createComposerFactory return a built factory, so the null check only guards
    // against a changed module.
    return e.a.Preconditions.checkNotNull(module.createComposerFactory(sapManager, baseComposerFactory, composerFeature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
