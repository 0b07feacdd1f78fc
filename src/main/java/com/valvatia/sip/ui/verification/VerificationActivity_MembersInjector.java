/*
 * Dagger injector for VerificationActivity: it holds three providers, and each injectMembers call
 * asks them for values in a fixed order, writing two base-class fields, the component's data
 * manager and lastly the presenter.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the activity's base-class fields and then its presenter from
 * providers on each injectMembers call.
 */
public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
   /**
    * Read twice in each injection, once for each class that takes a DataManager.
    */
   private final Provider<DataManager> serviceProvider;
   private final Provider<EventBus> repositoryProvider;
   private final Provider<VerificationPresenter> presenterProvider;

   public VerificationActivity_MembersInjector(Provider<DataManager> serviceProvider, Provider<EventBus> repositoryProvider, Provider<VerificationPresenter> presenterProvider) {
      this.serviceProvider = serviceProvider;
      this.repositoryProvider = repositoryProvider;
      this.presenterProvider = presenterProvider;
   }

   /**
    * Static factory that does the same as the constructor.
    */
   public static MembersInjector<VerificationActivity> create(Provider<DataManager> serviceProvider, Provider<EventBus> repositoryProvider, Provider<VerificationPresenter> presenterProvider) {
      return new VerificationActivity_MembersInjector(serviceProvider, repositoryProvider, presenterProvider);
   }

   @Override
   public void injectMembers(VerificationActivity instance) {
      // Each get() call is separate, so an unscoped provider may give a different DataManager here
      // than in the component injection two lines below.
      BaseActivityInjector.injectDataManager(instance, this.serviceProvider.get());
      // The event bus comes from its own provider and is read once.
      BaseActivityInjector.injectEventBus(instance, this.repositoryProvider.get());
      ActivityComponentInjector.injectDataManager(instance, this.serviceProvider.get());
      // The presenter is set last, after the base-class fields, by writing the package-visible
      // field directly.
      injectPresenter(instance, this.presenterProvider.get());
   }

   /**
    * Public and static so the presenter can be set without a provider; it is a plain field write,
    * so null is stored as given.
    */
   public static void injectPresenter(VerificationActivity instance, VerificationPresenter presenter) {
      instance.presenter = presenter;
   }
}
