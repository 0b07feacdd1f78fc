/*
 * Supplies an AnalyticsTracker by passing the Context from its provider to
 * AppModule.provideAnalyticsTracker and checking the result for null.
 */
package com.valvatia.sip.di.module;

import android.content.Context;

import com.valvatia.sip.database.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Nothing is cached; each get() resolves the Context and calls the module again.
    return provide(module, contextProvider.get());
  }

  public static NetworkModule create(AppModule module, Provider<Context> contextProvider) {
    return new NetworkModule(module, contextProvider);
  }

  /**
   * A null tracker from the module throws NullPointerException with this message.
   */
  public static AnalyticsTracker provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAnalyticsTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
