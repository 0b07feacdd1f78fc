/*
 * Wraps the module's compThread method as a Factory<Scheduler>; because StorageModule also yields
 * a Scheduler, consumers tell the two apart only by which factory is wired to them.
 */
package com.valvatia.sip.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Scheduler;

/**
 * The "compThread" Scheduler, from AppModule.provideCompThread.
 */
public final class KeyModule implements Factory<Scheduler> {
  private final AppModule module;

  public KeyModule(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provide(module);
  }

  public static KeyModule create(AppModule module) {
    return new KeyModule(module);
  }

  /**
   * A null Scheduler from the module throws NullPointerException with this message; each call asks
   * the module again.
   */
  public static Scheduler provide(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
