/*
 * Adapts ActivityModule.provideScanLifecycleListener to Dagger's Factory interface: get() forwards
 * to the static method, which calls the module and rejects a null result.
 */
package com.valvatia.sip.di.module;

import com.valvatia.sip.ui.scanflow.scan.ScanLifecycleListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideScanLifecycleListenerFactory implements Factory<ScanLifecycleListener> {
  private final ActivityModule module;

  public ActivityModule_ProvideScanLifecycleListenerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ScanLifecycleListener get() {
    return provideScanLifecycleListener(module);
  }

  public static ActivityModule_ProvideScanLifecycleListenerFactory create(ActivityModule module) {
    return new ActivityModule_ProvideScanLifecycleListenerFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
   * returns null; since the module builds a new DeviceOrientation each time, every call yields a
   * distinct listener.
   */
  public static ScanLifecycleListener provideScanLifecycleListener(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScanLifecycleListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
