/*
 * Dagger Factory that builds a LauncherPresenter from a CivicRepository provider and a
 * DeviceIdentifiers provider. get() does no caching: each call reads both providers and constructs
 * a new presenter through provideInstance.
 */
package com.valvatia.sip.ui.launcher;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.util.DeviceIdentifiers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherPresenter_Factory implements Factory<LauncherPresenter> {
  private final Provider<CivicRepository> settingsProvider;

  private final Provider<DeviceIdentifiers> authManagerProvider;

  public LauncherPresenter_Factory(
      Provider<CivicRepository> settingsProvider,
      Provider<DeviceIdentifiers> authManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Wraps the two providers; nothing is resolved until get() is called.
   */
  public static LauncherPresenter_Factory create(
      Provider<CivicRepository> settingsProvider,
      Provider<DeviceIdentifiers> authManagerProvider) {
    return new LauncherPresenter_Factory(settingsProvider, authManagerProvider);
  }

  /**
   * Reads each provider once per call, in constructor order.
   */
  public static LauncherPresenter provideInstance(
      Provider<CivicRepository> settingsProvider,
      Provider<DeviceIdentifiers> authManagerProvider) {
    return new LauncherPresenter(settingsProvider.get(), authManagerProvider.get());
  }

  /**
   * Builds from dependencies the caller already holds, with no providers involved.
   */
  public static LauncherPresenter newInstance(
      CivicRepository settings, DeviceIdentifiers authManager) {
    return new LauncherPresenter(settings, authManager);
  }

  @Override
  public LauncherPresenter get() {
    return provideInstance(settingsProvider, authManagerProvider);
  }
}
