/*
 * Supplies a Connectable by passing the Context from its provider to AppModule.provideConnectable
 * and checking the result for null.
 */
package com.valvatia.sip.di.module;

import android.content.Context;

import com.valvatia.sip.connection.Connectable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CryptoModule implements Factory<Connectable> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public CryptoModule(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Connectable get() {
    // The Context is fetched first, then the module method runs; each get() repeats both steps
    // with no caching.
    return provide(module, contextProvider.get());
  }

  public static CryptoModule create(AppModule module, Provider<Context> contextProvider) {
    return new CryptoModule(module, contextProvider);
  }

  /**
   * Shared null check: a null Connectable surfaces here as NullPointerException with this message
   * rather than as a later failure in whatever receives it.
   */
  public static Connectable provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideConnectable(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
