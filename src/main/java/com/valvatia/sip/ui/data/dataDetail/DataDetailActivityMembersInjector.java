/*
 * Dagger members injector for DataDetailActivity. On injectMembers it gets a value from each
 * provider, writes the event bus and data manager through the base-class injectors, and then sets
 * the presenter field. It holds the providers rather than their values, so every injectMembers
 * call asks them again.
 */
package com.valvatia.sip.ui.data.dataDetail;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.repository.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataDetailActivityMembersInjector implements MembersInjector<DataDetailActivity> {
  private final Provider<EventBus> eventBusProvider;
  /**
   * Supplies the DataManager passed to both base injectors.
   */
  private final Provider<DataManager> analyticsTrackerProvider;
  private final Provider<DataDetailPresenter> presenterProvider;

  public DataDetailActivityMembersInjector(Provider<EventBus> eventBusProvider, Provider<DataManager> analyticsTrackerProvider, Provider<DataDetailPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<DataDetailActivity> create(Provider<EventBus> eventBusProvider, Provider<DataManager> analyticsTrackerProvider, Provider<DataDetailPresenter> presenterProvider) {
    return new DataDetailActivityMembersInjector(eventBusProvider, analyticsTrackerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DataDetailActivity instance) {
    // The data manager is requested from its provider once for each base injector instead of
    // being shared between them.
    BaseActivityInjector.injectEventBus(instance, this.eventBusProvider.get());
    BaseActivityInjector.injectDataManager(instance, this.analyticsTrackerProvider.get());
    ActivityComponentInjector.injectDataManager(instance, this.analyticsTrackerProvider.get());
    injectPresenter(instance, this.presenterProvider.get());
  }

  /**
   * Static, so the presenter can be set without an injector instance; it writes the field
   * directly, so the field must stay visible to this package.
   */
  public static void injectPresenter(DataDetailActivity activity, DataDetailPresenter presenter) {
    activity.presenter = presenter;
  }
}
