/*
 * Injects a DashboardActivity. Each provider is asked at injection time, the base classes' data
 * manager and event bus fields are filled first, and the presenter last. create and the
 * constructor are equal ways to build it, and injectPresenter can also be called on its own.
 */
package com.valvatia.sip.ui.dashboard;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.repository.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of DashboardActivity and its base classes from the given providers.
 */
public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DashboardPresenter> presenterProvider;

  public DashboardActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DashboardPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DashboardPresenter> presenterProvider) {
    return new DashboardActivity_MembersInjector(dataManagerProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // The data manager provider is asked twice, once for each base class field; the two fields
    // hold the same object only if that provider returns one.
    BaseActivityInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityComponentInjector.injectDataManager(instance, dataManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class shares the activity's
   * package.
   */
  public static void injectPresenter(DashboardActivity instance, DashboardPresenter presenter) {
    instance.presenter = presenter;
  }
}
