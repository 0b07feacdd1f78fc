/*
 * Supplies a SettingsStore by resolving a Context and a DataRepository from their providers and
 * handing both to AppModule.provideSettingsStore. The static provide method holds the null check
 * that get() also goes through.
 */
package com.valvatia.sip.di.module;

import android.content.Context;

import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FingerprintModule implements Factory<SettingsStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public FingerprintModule(AppModule module, Provider<Context> contextProvider, Provider<DataRepository> dataRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SettingsStore get() {
    // Context is resolved before DataRepository because Java evaluates arguments left to right;
    // both are fetched again on every call, so no store is cached here.
    return provide(module, contextProvider.get(), dataRepositoryProvider.get());
  }

  public static FingerprintModule create(AppModule module, Provider<Context> contextProvider, Provider<DataRepository> dataRepositoryProvider) {
    return new FingerprintModule(module, contextProvider, dataRepositoryProvider);
  }

  /**
   * A null SettingsStore from the module throws NullPointerException with this message.
   */
  public static SettingsStore provide(AppModule instance, Context context, DataRepository dataRepository) {
    return Preconditions.checkNotNull(
        instance.provideSettingsStore(context, dataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
