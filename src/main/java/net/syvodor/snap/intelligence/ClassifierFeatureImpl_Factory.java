/*
 * Dagger factory that fetches a Context and passes it to ClassifierFeatureImpl's constructor. It
 * has no module and no null check, since a constructor call cannot return null.
 */
package net.syvodor.snap.intelligence;

import android.content.Context;

/**
 * Every get() builds a new licensed classifier feature.
 */
public final class ClassifierFeatureImpl_Factory implements dagger.internal.Factory<ClassifierFeatureImpl> {
  private final javax.inject.Provider<Context> contextProvider;

  public ClassifierFeatureImpl_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ClassifierFeatureImpl_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new ClassifierFeatureImpl_Factory(contextProvider);
  }

  @Override
  public ClassifierFeatureImpl get() {
    // The factory keeps no instance, so every call builds another one.
    return new ClassifierFeatureImpl(contextProvider.get());
  }
}
