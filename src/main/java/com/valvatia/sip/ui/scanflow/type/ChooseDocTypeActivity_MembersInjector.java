/*
 * Fills a ChooseDocTypeActivity's injected fields: first the base activity's data manager and
 * event bus, then the component-level data manager, then the DocTypePresenter. Every provider is
 * queried again on each injectMembers call. The static create and injectPresenter methods allow
 * the same injection without building an injector.
 */
package com.valvatia.sip.ui.scanflow.type;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseDocTypeActivity_MembersInjector implements MembersInjector<ChooseDocTypeActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DocTypePresenter> presenterProvider;

  public ChooseDocTypeActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DocTypePresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseDocTypeActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DocTypePresenter> presenterProvider) {
    return new ChooseDocTypeActivity_MembersInjector(dataManagerProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChooseDocTypeActivity instance) {
    BaseActivityInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    // This is the second dataManagerProvider query; scoping decides whether it returns the same
    // instance as the one above.
    ActivityComponentInjector.injectDataManager(instance, dataManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseDocTypeActivity instance, DocTypePresenter presenter) {
    instance.presenter = presenter;
  }
}
