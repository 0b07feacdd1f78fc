/*
 * Dagger members injector for IdActivity. It holds providers for DataManager, EventBus and
 * VerificationPresenter, and injectMembers fills the activity's base-class fields before setting
 * its presenter.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdActivityMembersInjector implements MembersInjector<IdActivity> {
  /**
   * Each field is read by its type: userProvider supplies the EventBus, and dataProvider feeds
   * both DataManager injections.
   */
  private final Provider<DataManager> dataProvider;

  private final Provider<EventBus> userProvider;

  private final Provider<VerificationPresenter> verificationProvider;

  public IdActivityMembersInjector(Provider<DataManager> dataProvider, Provider<EventBus> userProvider,
      Provider<VerificationPresenter> verificationProvider) {
    this.dataProvider = dataProvider;
    this.userProvider = userProvider;
    this.verificationProvider = verificationProvider;
  }

  public static MembersInjector<IdActivity> create(Provider<DataManager> dataProvider,
      Provider<EventBus> userProvider, Provider<VerificationPresenter> verificationProvider) {
    return new IdActivityMembersInjector(dataProvider, userProvider, verificationProvider);
  }

  @Override
  public void injectMembers(IdActivity instance) {
    // dataProvider.get() is called once for each DataManager injection, so whether both targets
    // share one instance depends on the provider's scope.
    com.valvatia.sip.common.base.BaseActivityInjector.injectDataManager(instance, dataProvider.get());
    com.valvatia.sip.common.base.BaseActivityInjector.injectEventBus(instance, userProvider.get());
    com.valvatia.sip.common.base.ActivityComponentInjector.injectDataManager(instance, dataProvider.get());
    injectVerification(instance, verificationProvider.get());
  }

  /**
   * Writes the activity's presenter field directly. Because the method is static, it can be called
   * with a presenter that did not come from a provider.
   */
  public static void injectVerification(IdActivity instance, VerificationPresenter verification) {
    instance.presenter = verification;
  }
}
