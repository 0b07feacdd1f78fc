/*
 * Builds the member injector that sets a PinLockScreenActivity's dependencies after the activity
 * exists. The three providers are stored at construction, and each injectMembers call pulls one
 * value from each and writes it into the activity: the two base fields through
 * BaseActivityInjector, and the presenter by a direct field write.
 */
package com.valvatia.sip.ui.pinlockscreen;

import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields: the base class's data manager and event bus first, then
 * the presenter.
 */
public final class PinLockScreenActivity_MembersInjector implements MembersInjector<PinLockScreenActivity> {
  /**
   * Supplies the DataManager written into the base activity's field.
   */
  private final Provider<DataManager> appComponentProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Read once per injectMembers call; the value becomes the activity's presenter.
   */
  private final Provider<PinLockScreenPresenter> presenterProvider;

  public PinLockScreenActivity_MembersInjector(
      Provider<DataManager> appComponentProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PinLockScreenPresenter> presenterProvider) {
    // Only stores the providers; no dependency is created until injectMembers runs.
    this.appComponentProvider = appComponentProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PinLockScreenActivity> create(
      Provider<DataManager> appComponentProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PinLockScreenPresenter> presenterProvider) {
    // Returns a new injector on each call; nothing is cached here.
    return new PinLockScreenActivity_MembersInjector(appComponentProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PinLockScreenActivity instance) {
    // Each provider is asked on every call, so whether instances are shared depends on the
    // providers.
    BaseActivityInjector.injectDataManager(instance, appComponentProvider.get());
    BaseActivityInjector.injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay visible to this package.
   */
  public static void injectPresenter(PinLockScreenActivity instance, PinLockScreenPresenter presenter) {
    instance.presenter = presenter;
  }
}
