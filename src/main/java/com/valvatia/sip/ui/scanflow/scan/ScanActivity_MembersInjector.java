/*
 * Sets a ScanActivity's injected fields. The providers passed to the constructor or to create are
 * kept unchanged, and each injectMembers call draws from them: the data manager and event bus go
 * into the base activity through BaseActivityInjector, the data manager goes into the
 * ActivityComponentInjector field, and then the ScanPresenter goes into the presenter field.
 */
package com.valvatia.sip.ui.scanflow.scan;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
* Injects the dependencies of {@link ScanActivity}.
*/
public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  /**
   * Used for both data manager writes.
   */
  private final Provider<DataManager> dataManagerProvider;

  /**
   * Supplies the EventBus for the base activity's field and is read once per injection.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ScanPresenter> presenterProvider;

  /**
   * The providers are stored, not called; values are first drawn in injectMembers.
   */
  public ScanActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<ScanPresenter> presenterProvider) {
      this.dataManagerProvider = dataManagerProvider;
      this.eventBusProvider = eventBusProvider;
      this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to the constructor; each call yields its own injector.
   */
  public static MembersInjector<ScanActivity> create(Provider<DataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<ScanPresenter> presenterProvider) {
      return new ScanActivity_MembersInjector(dataManagerProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // The data manager provider is queried twice, once for each base injector. Whether both
    // receive the same instance depends on the provider's scope.
    BaseActivityInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityComponentInjector.injectDataManager(instance, dataManagerProvider.get());
    // The presenter is injected last, after the base fields are set.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so ScanActivity.presenter must stay visible to this package.
   */
  public static void injectPresenter(ScanActivity instance, ScanPresenter presenter) {
    instance.presenter = presenter;
  }
}
