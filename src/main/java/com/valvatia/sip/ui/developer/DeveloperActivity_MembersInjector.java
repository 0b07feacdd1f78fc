/*
 * Fills DeveloperActivity's injected fields from providers. Base-class fields (data manager, event
 * bus) are set first, then the component-level data manager, then the presenter and the
 * dataCleaner field. The settings provider is asked three times, once per field it feeds, so
 * whether those fields share one DataManager depends on that provider's scope.
 */
package com.valvatia.sip.ui.developer;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperActivity_MembersInjector implements MembersInjector<DeveloperActivity> {
  private final Provider<DataManager> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DeveloperPresenter> presenterProvider;

  public DeveloperActivity_MembersInjector(
      Provider<DataManager> settingsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DeveloperPresenter> presenterProvider) {
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that only wraps the constructor with the same three providers.
   */
  public static MembersInjector<DeveloperActivity> create(
      Provider<DataManager> settingsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DeveloperPresenter> presenterProvider) {
    return new DeveloperActivity_MembersInjector(
        settingsProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DeveloperActivity instance) {
    // Superclass fields are filled before the activity's own, following the inheritance order.
    BaseActivityInjector.injectDataManager(instance, settingsProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityComponentInjector.injectDataManager(instance, settingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Static so a single field can be set without building an injector.
   */
  public static void injectPresenter(
      DeveloperActivity instance, DeveloperPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSettings(DeveloperActivity instance, DataManager settings) {
    instance.dataCleaner = settings;
  }
}
