/*
 * Sets a SettingsActivity's injected fields. create and the constructor only keep the three
 * providers, and no value is fetched until injectMembers runs. injectMembers then sets the
 * base-class DataManager and EventBus fields, the DataManager handled by
 * ActivityComponentInjector, and finally the presenter.
 */
package com.valvatia.sip.ui.settings;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.repository.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of SettingsActivity and its base classes from the given providers.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SettingsPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(dataManagerProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivityInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    // dataManagerProvider.get() is called a second time here, so whether this is the same
    // DataManager as two lines above depends on the provider's scope.
    ActivityComponentInjector.injectDataManager(instance, dataManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsActivity instance, SettingsPresenter presenter) {
    // Assigns the field directly from another class, which works only because SettingsActivity
    // declares presenter without the private modifier.
    instance.presenter = presenter;
  }
}
