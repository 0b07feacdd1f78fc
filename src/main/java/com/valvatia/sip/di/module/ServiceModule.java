/*
 * Supplies the SupportedDocumentsModel by passing the Context from its provider to
 * AppModule.provideSupportedDocumentsModel and checking the result for null.
 */
package com.valvatia.sip.di.module;

import android.content.Context;

import com.valvatia.sip.database.SupportedDocumentsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceModule implements Factory<SupportedDocumentsModel> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SupportedDocumentsModel get() {
    // The Context is resolved first, then the module is asked again on every call; this factory
    // holds no instance.
    return provide(module, contextProvider.get());
  }

  public static ServiceModule create(AppModule module, Provider<Context> contextProvider) {
    return new ServiceModule(module, contextProvider);
  }

  /**
   * A null model from the module throws NullPointerException with this message.
   */
  public static SupportedDocumentsModel provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSupportedDocumentsModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
