/*
 * Supplies the Application from AppModule.provideApplication as a Dagger Factory; get() and the
 * static provideApplication share one path that fails with NullPointerException on a null result.
 */
package com.valvatia.sip.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule implements Factory<Application> {
  private final AppModule module;

  public ApplicationModule(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationModule create(AppModule module) {
    return new ApplicationModule(module);
  }

  /**
   * Nothing is cached here, so the module is asked again on every call.
   */
  public static Application provideApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
