/*
 * Dagger factory that builds a new DeviceOrientation on every get call. The factory itself is one
 * shared instance, reached through getInstance.
 */
package com.valvatia.sip.ui.scanflow.scan;

import dagger.internal.Factory;

/**
* Creates {@link DeviceOrientation} instances.
*/
public final class PresenterProvider implements Factory<DeviceOrientation> {
  private static final PresenterProvider INSTANCE = new PresenterProvider();

  public static PresenterProvider getInstance() {
    return INSTANCE;
  }

  /**
   * Same result as provideInstance: a fresh object with no shared state.
   */
  public static DeviceOrientation newPresenter() {
    return new DeviceOrientation();
  }

  @Override
  public DeviceOrientation get() {
    return provideInstance();
  }

  public static DeviceOrientation provideInstance() {
    return new DeviceOrientation();
  }
}
