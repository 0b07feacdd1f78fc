/*
 * Fills a ChooseDocFrontOrBackActivity's injected fields from three providers. First come the base
 * activity's data manager and event bus, then the component-level data manager, then the
 * presenter. The static create and inject methods let the same work be done without an instance.
 */
package com.valvatia.sip.ui.scanflow.scanspec;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseDocFrontOrBackActivity_MembersInjector implements MembersInjector<ChooseDocFrontOrBackActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChooseDocFrontOrBackPresenter> presenterProvider;

  public ChooseDocFrontOrBackActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChooseDocFrontOrBackPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseDocFrontOrBackActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChooseDocFrontOrBackPresenter> presenterProvider) {
    return new ChooseDocFrontOrBackActivity_MembersInjector(dataManagerProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChooseDocFrontOrBackActivity instance) {
    BaseActivityInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    // dataManagerProvider is queried a second time here; whether both calls return one instance
    // depends on the binding's scope.
    ActivityComponentInjector.injectDataManager(instance, dataManagerProvider.get());
    injectDeviceOrientation(instance, presenterProvider.get());
  }

  /**
   * Despite its name, this method stores the given presenter in the activity's presenter field.
   */
  public static void injectDeviceOrientation(ChooseDocFrontOrBackActivity instance,
      ChooseDocFrontOrBackPresenter deviceOrientation) {
    instance.presenter = deviceOrientation;
  }
}
