/*
 * Supplies a RemoteFetchService from AppModule.provideRemoteFetchService, which takes no
 * arguments, so this factory depends on the module alone.
 */
package com.valvatia.sip.di.module;

import com.valvatia.sip.network.RemoteFetchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule implements Factory<RemoteFetchService> {
  private final AppModule module;

  public DatabaseModule(AppModule module) {
    this.module = module;
  }

  @Override
  public RemoteFetchService get() {
    return provide(module);
  }

  public static DatabaseModule create(AppModule module) {
    return new DatabaseModule(module);
  }

  /**
   * Rejects a null service with NullPointerException and this message; each call asks the module
   * again.
   */
  public static RemoteFetchService provide(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRemoteFetchService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
