/*
 * Fills a CreatePinActivity's injected fields: first the data manager and event bus held by the
 * base activity, then the presenter. Each value is taken from its provider at injection time.
 */
package com.valvatia.sip.ui.createpin;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

public final class CreatePinActivity_MembersInjector implements MembersInjector<CreatePinActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CreatePinPresenter> presenterProvider;

  public CreatePinActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<CreatePinPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreatePinActivity> create(Provider<DataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<CreatePinPresenter> presenterProvider) {
     return new CreatePinActivity_MembersInjector(dataManagerProvider, eventBusProvider, presenterProvider);
  }

  @Override
   public void injectMembers(CreatePinActivity instance) {
    // Whether each get() returns a shared or a fresh object depends on how the provider was set
    // up, not on this class.
    BaseActivityInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible presenter field directly, which is why this class shares the
   * activity's package.
   */
  public static void injectPresenter(CreatePinActivity instance, CreatePinPresenter presenter) {
    instance.presenter = presenter;
  }
}
