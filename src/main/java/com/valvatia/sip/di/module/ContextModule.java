/*
 * Wraps the module's context method in Dagger's Factory interface so injected code can obtain the
 * Context on demand; every get() rechecks the result.
 */
package com.valvatia.sip.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The application Context, from AppModule.provideContext.
 */
public final class ContextModule implements Factory<Context> {
  private final AppModule module;

  public ContextModule(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextModule create(AppModule module) {
    return new ContextModule(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null; nothing is
   * cached, so the module is consulted each time.
   */
  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
