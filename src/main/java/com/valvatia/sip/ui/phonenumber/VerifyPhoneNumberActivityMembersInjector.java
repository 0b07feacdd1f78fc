/*
 * Fills the injectable fields of a VerifyPhoneNumberActivity from three providers: the
 * base-activity data manager and event bus, the component-level data manager, and the presenter.
 * injectMembers must run before the activity uses any of those fields.
 */
package com.valvatia.sip.ui.phonenumber;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPhoneNumberActivityMembersInjector implements MembersInjector<VerifyPhoneNumberActivity> {
  private final Provider<DataManager> appComponentProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<VerifyPhoneNumberPresenter> presenterProvider;

  public VerifyPhoneNumberActivityMembersInjector(
      Provider<DataManager> appComponentProvider,
      Provider<EventBus> eventBusProvider,
      Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    this.appComponentProvider = appComponentProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyPhoneNumberActivity> create(
      Provider<DataManager> appComponentProvider,
      Provider<EventBus> eventBusProvider,
      Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    return new VerifyPhoneNumberActivityMembersInjector(appComponentProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberActivity instance) {
    // appComponentProvider is asked once for each of the two DataManager slots, so each slot gets
    // whatever that provider returns on its own call.
    BaseActivityInjector.injectDataManager(instance, appComponentProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityComponentInjector.injectDataManager(instance, appComponentProvider.get());
    // The presenter is filled last, after the inherited fields; the static helper writes the
    // package-visible field directly.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VerifyPhoneNumberActivity instance,
      VerifyPhoneNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
