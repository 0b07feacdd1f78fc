/*
 * Supplies a CertificateApi by handing the Connectable from its provider to
 * AppModule.provideCertificateApi and rejecting a null result.
 */
package com.valvatia.sip.di.module;

import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.network.CertificateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageModule implements Factory<CertificateApi> {
  private final AppModule module;

  private final Provider<Connectable> connectableProvider;

  public ImageModule(AppModule module, Provider<Connectable> connectableProvider) {
    this.module = module;
    this.connectableProvider = connectableProvider;
  }

  @Override
  public CertificateApi get() {
    // Resolving the Connectable first means a failure there stops the call before the module
    // builds any CertificateApi; nothing is cached between calls.
    return provide(module, connectableProvider.get());
  }

  public static ImageModule create(AppModule module, Provider<Connectable> connectableProvider) {
    return new ImageModule(module, connectableProvider);
  }

  /**
   * Throws NullPointerException with this message if the module returns null.
   */
  public static CertificateApi provide(AppModule instance, Connectable connectable) {
    return Preconditions.checkNotNull(
        instance.provideCertificateApi(connectable), "Cannot return null from a non-@Nullable @Provides method");
  }
}
