/*
 * Wraps the module's ioThread method as a Factory<Scheduler>; since KeyModule produces the same
 * type, wiring alone decides which Scheduler a consumer receives.
 */
package com.valvatia.sip.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Scheduler;

/**
 * The "ioThread" Scheduler, from AppModule.provideIoThread.
 */
public final class StorageModule implements Factory<Scheduler> {
  private final AppModule module;

  public StorageModule(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provide(module);
  }

  public static StorageModule create(AppModule module) {
    return new StorageModule(module);
  }

  /**
   * A null Scheduler from the module throws NullPointerException with this message; the module is
   * asked on each call.
   */
  public static Scheduler provide(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIoThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
