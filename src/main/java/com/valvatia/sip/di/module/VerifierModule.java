/*
 * Dagger factory for the DisplayFormatter. get() takes a Context from contextProvider and passes
 * it, with the module, to the static provide(). provide() calls AppModule.provideDisplayFormatter
 * and rejects a null result.
 */
package com.valvatia.sip.di.module;

import android.content.Context;

import com.valvatia.sip.util.DisplayFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VerifierModule implements Factory<DisplayFormatter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public VerifierModule(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisplayFormatter get() {
    return provide(module, contextProvider.get());
  }

  public static VerifierModule create(AppModule module, Provider<Context> contextProvider) {
    return new VerifierModule(module, contextProvider);
  }

  /**
   * Usable without a factory instance when a Context is already at hand. The null check is the
   * same one get() goes through.
   */
  public static DisplayFormatter provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDisplayFormatter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
