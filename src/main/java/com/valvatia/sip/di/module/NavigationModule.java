/*
 * Supplies a CaptureStore by passing the DataRepository from its provider to
 * AppModule.provideCaptureStore and rejecting a null result. The factory holds only the module and
 * that provider, so every get() resolves the repository and asks the module afresh.
 */
package com.valvatia.sip.di.module;

import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.repository.CaptureStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigationModule implements Factory<CaptureStore> {
  private final AppModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  public NavigationModule(AppModule module, Provider<DataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public CaptureStore get() {
    return provide(module, dataRepositoryProvider.get());
  }

  public static NavigationModule create(AppModule module, Provider<DataRepository> dataRepositoryProvider) {
    return new NavigationModule(module, dataRepositoryProvider);
  }

  /**
   * Static form of the same call: NullPointerException with this message if the module returns
   * null.
   */
  public static CaptureStore provide(AppModule instance, DataRepository dataRepository) {
    return Preconditions.checkNotNull(
        instance.provideCaptureStore(dataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
