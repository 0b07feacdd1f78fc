/*
 * Builds a ChooseDocFrontOrBackPresenter from a Context provider. Each get() call creates a new
 * presenter, because nothing is cached in this class.
 */
package com.valvatia.sip.ui.scanflow.scanspec;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceOrientationFactory implements Factory<ChooseDocFrontOrBackPresenter> {
  private final Provider<Context> contextProvider;

  public DeviceOrientationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChooseDocFrontOrBackPresenter get() {
    return provideDeviceOrientation(contextProvider);
  }

  public static DeviceOrientationFactory create(Provider<Context> contextProvider) {
    return new DeviceOrientationFactory(contextProvider);
  }

  /**
   * Calls the provider's get() once and passes the context on; the Context overload skips the
   * provider.
   */
  public static ChooseDocFrontOrBackPresenter provideDeviceOrientation(Provider<Context> contextProvider) {
    return new ChooseDocFrontOrBackPresenter(contextProvider.get());
  }

  public static ChooseDocFrontOrBackPresenter provideDeviceOrientation(Context context) {
    return new ChooseDocFrontOrBackPresenter(context);
  }
}
