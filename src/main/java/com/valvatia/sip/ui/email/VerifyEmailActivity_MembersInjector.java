/*
 * Fills VerifyEmailActivity's injected fields from providers. Base-class fields (data manager,
 * event bus) are set first, then the component-level data manager, then the presenter. The
 * settings provider is asked twice, once per field it feeds, so whether the two fields share one
 * DataManager depends on that provider's scope.
 */
package com.valvatia.sip.ui.email;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyEmailActivity_MembersInjector implements MembersInjector<VerifyEmailActivity> {
  private final Provider<DataManager> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<VerifyEmailPresenter> presenterProvider;

  public VerifyEmailActivity_MembersInjector(
      Provider<DataManager> settingsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<VerifyEmailPresenter> presenterProvider) {
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that only wraps the constructor with the same three providers.
   */
  public static MembersInjector<VerifyEmailActivity> create(
      Provider<DataManager> settingsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<VerifyEmailPresenter> presenterProvider) {
    return new VerifyEmailActivity_MembersInjector(
        settingsProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyEmailActivity instance) {
    // Superclass fields are filled before the activity's own, following the inheritance order.
    BaseActivityInjector.injectDataManager(instance, settingsProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityComponentInjector.injectDataManager(instance, settingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the presenter can be set without building an injector.
   */
  public static void injectPresenter(
      VerifyEmailActivity instance, VerifyEmailPresenter presenter) {
    instance.presenter = presenter;
  }
}
