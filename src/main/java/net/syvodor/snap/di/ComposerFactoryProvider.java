/*
 * Produces a ComposerFactory by passing a SapManager and two deferred composer factories to the
 * AppModule. The SapManager is resolved eagerly on each call, but the base and default composer
 * factories are wrapped in DoubleCheck.lazy. They are therefore built only if
 * module.createComposerFactory, or the object it returns, asks for them. A null result from the
 * module is rejected.
 */
package net.syvodor.snap.di;

import io.gallero.sap.SapManager;

import net.syvodor.snap.process.compose.BaseComposerFactory;
import net.syvodor.snap.process.compose.ComposerFactory;
import net.syvodor.snap.process.compose.DefaultComposerFactory;

public final class ComposerFactoryProvider implements dagger.internal.Factory<ComposerFactory> {
  private final AppModule module;

  private final javax.inject.Provider<SapManager> sapManagerProvider;

  private final javax.inject.Provider<BaseComposerFactory> baseComposerFactoryProvider;

  /**
   * Despite its name, this provider yields the DefaultComposerFactory, which the module receives
   * as its third argument.
   */
  private final javax.inject.Provider<DefaultComposerFactory> composerFeatureProvider;

  public ComposerFactoryProvider(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BaseComposerFactory> baseComposerFactoryProvider, javax.inject.Provider<DefaultComposerFactory> composerFeatureProvider) {  
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.baseComposerFactoryProvider = baseComposerFactoryProvider;
    this.composerFeatureProvider = composerFeatureProvider;
  }

  @Override
  public ComposerFactory get() {  
    // Each get() creates a new ComposerFactory and new Lazy wrappers, so nothing is cached across
    // calls unless this factory is itself wrapped in a scoping provider.
    return provideComposerFactory();
  }

  public static ComposerFactoryProvider create(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BaseComposerFactory> baseComposerFactoryProvider, javax.inject.Provider<DefaultComposerFactory> composerFeatureProvider) {  
    return new ComposerFactoryProvider(module, sapManagerProvider, baseComposerFactoryProvider, composerFeatureProvider);
  }

  public ComposerFactory provideComposerFactory() {
    return provideComposerFactoryFromProviders(module, sapManagerProvider, baseComposerFactoryProvider, composerFeatureProvider);
  }

  public static ComposerFactory provideComposerFactoryFromProviders(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<BaseComposerFactory> baseComposerFactoryProvider, javax.inject.Provider<DefaultComposerFactory> composerFeatureProvider) {  
    // DoubleCheck.lazy makes each Lazy create its value on the first get() and return that same
    // value afterwards. Building the two composer factories is therefore skipped when they are
    // never used, and happens at most once per returned ComposerFactory. The memoization lasts
    // only as long as these particular wrappers, which are new on every call.
    return provideComposerFactoryInstance(module, sapManagerProvider.get(), dagger.internal.DoubleCheck.lazy(baseComposerFactoryProvider), dagger.internal.DoubleCheck.lazy(composerFeatureProvider));
  }

  public static ComposerFactory provideComposerFactoryInstance(AppModule module, SapManager sapManager, dagger.Lazy<BaseComposerFactory> baseComposerFactory, dagger.Lazy<DefaultComposerFactory> composerFeature) {  
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(module.createComposerFactory(sapManager, baseComposerFactory, composerFeature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
