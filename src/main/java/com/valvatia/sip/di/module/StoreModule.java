/*
 * Supplies a VerificationApi by handing the Connectable from its provider to
 * AppModule.provideVerificationApi and rejecting a null result; it mirrors ImageModule, which
 * builds a CertificateApi from the same Connectable type.
 */
package com.valvatia.sip.di.module;

import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.network.VerificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreModule implements Factory<VerificationApi> {
  private final AppModule module;

  private final Provider<Connectable> connectableProvider;

  public StoreModule(AppModule module, Provider<Connectable> connectableProvider) {
    this.module = module;
    this.connectableProvider = connectableProvider;
  }

  @Override
  public VerificationApi get() {
    // Resolves the Connectable before calling the module, on every get(), with no caching.
    return provide(module, connectableProvider.get());
  }

  public static StoreModule create(AppModule module, Provider<Connectable> connectableProvider) {
    return new StoreModule(module, connectableProvider);
  }

  /**
   * Throws NullPointerException with this message if the module returns null.
   */
  public static VerificationApi provide(AppModule instance, Connectable connectable) {
    return Preconditions.checkNotNull(
        instance.provideVerificationApi(connectable), "Cannot return null from a non-@Nullable @Provides method");
  }
}
