/*
 * Dagger factory for the TokenProvider. Each get() takes a Context from contextProvider and hands
 * it, with the module, to the static provide(). provide() calls AppModule.provideTokenProvider and
 * rejects a null result.
 */
package com.valvatia.sip.di.module;

import android.content.Context;

import com.valvatia.sip.database.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackingModule implements Factory<TokenProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public TrackingModule(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenProvider get() {
    // The Context is read from its provider on every get(), and the module method runs again each
    // time. No instance is cached in this factory.
    return provide(module, contextProvider.get());
  }

  public static TrackingModule create(AppModule module, Provider<Context> contextProvider) {
    return new TrackingModule(module, contextProvider);
  }

  public static TokenProvider provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideTokenProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
