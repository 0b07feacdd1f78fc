/*
 * Dagger factory for the main-thread Scheduler. Both get() and the static provide() call
 * AppModule.provideMainThread. A null result is rejected with the given message, so it never
 * reaches an injection site.
 */
package com.valvatia.sip.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Scheduler;

/**
 * The "mainThread" Scheduler, from AppModule.provideMainThread.
 */
public final class ThreadModule implements Factory<Scheduler> {
  private final AppModule module;

  public ThreadModule(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provide(module);
  }

  public static ThreadModule create(AppModule module) {
    return new ThreadModule(module);
  }

  public static Scheduler provide(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
