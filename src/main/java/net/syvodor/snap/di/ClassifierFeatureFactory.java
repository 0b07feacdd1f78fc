/*
 * Dagger factory that, on every get(), resolves the SapManager at once but hands the
 * implementation over only as a Lazy. AppModule.createClassifierFeature therefore decides whether
 * a ClassifierFeatureImpl is ever built. A null return from the module is turned into a
 * NullPointerException with a fixed message.
 */
package net.syvodor.snap.di;

import io.gallero.sap.SapManager;
import net.syvodor.snap.intelligence.ClassifierFeature;
import net.syvodor.snap.intelligence.ClassifierFeatureImpl;

/**
 * Hands AppModule.createClassifierFeature the SapManager and a lazy licensed implementation.
 */
public final class ClassifierFeatureFactory implements dagger.internal.Factory<ClassifierFeature> {
  private final AppModule module;

  private final javax.inject.Provider<SapManager> sapManagerProvider;

  private final javax.inject.Provider<ClassifierFeatureImpl> classifierFeatureProvider;

  public ClassifierFeatureFactory(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<ClassifierFeatureImpl> classifierFeatureProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.classifierFeatureProvider = classifierFeatureProvider;
  }

  /**
   * Only stores the module and the providers; nothing is resolved until get() is called.
   */
  public static ClassifierFeatureFactory create(AppModule module, javax.inject.Provider<SapManager> sapManagerProvider, javax.inject.Provider<ClassifierFeatureImpl> classifierFeatureProvider) {
    return new ClassifierFeatureFactory(module, sapManagerProvider, classifierFeatureProvider);
  }

  @Override
  public ClassifierFeature get() {
    // Nothing is cached here: each get() calls the module again and wraps the provider in a new
    // Lazy, and DoubleCheck.lazy makes that one Lazy build at most one ClassifierFeatureImpl,
    // however often it is read.
    return provideClassifierFeatureInstance(module, sapManagerProvider.get(), dagger.internal.DoubleCheck.lazy(classifierFeatureProvider));
  }

  public static ClassifierFeature provideClassifierFeatureInstance(AppModule module, SapManager sapManager, dagger.Lazy<ClassifierFeatureImpl> classifierFeature) {
    return dagger.internal.Preconditions.checkNotNull(module.createClassifierFeature(sapManager, classifierFeature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
