/*
 * Dagger factory for DeviceIdentifiers. get() builds a new DeviceIdentifiers on every call and
 * asks both providers for their values at that moment; this class keeps no instance. newInstance
 * skips the providers for callers that already hold a Context and a DataManager.
 */
package com.valvatia.sip.util;

import android.content.Context;

import com.valvatia.sip.database.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdentifiersFactory implements Factory<DeviceIdentifiers> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> prefsHelperProvider;

  public DeviceIdentifiersFactory(Provider<Context> contextProvider,
      Provider<DataManager> prefsHelperProvider) {
    this.contextProvider = contextProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static DeviceIdentifiersFactory create(Provider<Context> contextProvider,
      Provider<DataManager> prefsHelperProvider) {
    return new DeviceIdentifiersFactory(contextProvider, prefsHelperProvider);
  }

  /**
   * Calls contextProvider before prefsHelperProvider, which matches the constructor's argument
   * order. Any exception thrown by a provider passes straight through.
   */
  public static DeviceIdentifiers provideInstance(Provider<Context> contextProvider,
      Provider<DataManager> prefsHelperProvider) {
    return new DeviceIdentifiers(contextProvider.get(), prefsHelperProvider.get());
  }

  public static DeviceIdentifiers newInstance(Context context, DataManager prefsHelper) {
    return new DeviceIdentifiers(context, prefsHelper);
  }

  @Override
  public DeviceIdentifiers get() {
    return provideInstance(contextProvider, prefsHelperProvider);
  }
}
