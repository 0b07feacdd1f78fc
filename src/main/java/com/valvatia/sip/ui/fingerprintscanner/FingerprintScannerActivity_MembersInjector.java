/*
 * Dagger members injector for FingerprintScannerActivity. injectMembers asks each of its three
 * providers once, writes the data manager and event bus through BaseActivityInjector, and then
 * sets the presenter field itself. create and the constructor only store the providers, and
 * nothing is read from them until injection.
 */
package com.valvatia.sip.ui.fingerprintscanner;

import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.repository.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of FingerprintScannerActivity and its base class from the given
 * providers.
 */
public final class FingerprintScannerActivity_MembersInjector implements MembersInjector<FingerprintScannerActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FingerprintPresenter> presenterProvider;

  public FingerprintScannerActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FingerprintPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FingerprintScannerActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FingerprintPresenter> presenterProvider) {
    return new FingerprintScannerActivity_MembersInjector(dataManagerProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FingerprintScannerActivity instance) {
    // Base-class fields go in first, in the order of the constructor parameters. The providers are
    // read again on every call, so scoping depends on the providers.
    BaseActivityInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FingerprintScannerActivity instance, FingerprintPresenter presenter) {
    // Writes the package-private field directly, which works only because this class shares the
    // activity's package.
    instance.presenter = presenter;
  }
}
