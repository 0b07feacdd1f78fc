/*
 * Supplies a ConfigRepository by resolving the Context provider, handing that Context to
 * AppModule.provideConfigRepository and rejecting a null result.
 */
package com.valvatia.sip.di.module;

import android.content.Context;

import com.valvatia.sip.database.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientModule implements Factory<ConfigRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ClientModule(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigRepository get() {
    // The Context is resolved before the module method runs, so a failing Context provider stops
    // the call before any ConfigRepository is built.
    return provide(module, contextProvider.get());
  }

  public static ClientModule create(AppModule module, Provider<Context> contextProvider) {
    return new ClientModule(module, contextProvider);
  }

  /**
   * Static so a caller holding a module and a Context can reach the same null check without a
   * factory instance.
   */
  public static ConfigRepository provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideConfigRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
