/*
 * Dagger MembersInjector for OnboardingActivity: each injectMembers call pulls a DataManager and
 * an EventBus into the base-class fields through BaseActivityInjector, then writes an
 * OnboardingPresenter into the package-private presenter field.
 */
package com.valvatia.sip.ui.onboarding;

import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  /**
   * Supplies the DataManager handed to injectDataManager.
   */
  private final Provider<DataManager> authPreferencesProvider;

  /**
   * Supplies the EventBus handed to injectEventBus.
   */
  private final Provider<EventBus> appRepositoryProvider;

  private final Provider<OnboardingPresenter> presenterProvider;

  public OnboardingActivity_MembersInjector(
      Provider<DataManager> authPreferencesProvider,
      Provider<EventBus> appRepositoryProvider,
      Provider<OnboardingPresenter> presenterProvider) {
    this.authPreferencesProvider = authPreferencesProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Wraps the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<DataManager> authPreferencesProvider,
      Provider<EventBus> appRepositoryProvider,
      Provider<OnboardingPresenter> presenterProvider) {
    return new OnboardingActivity_MembersInjector(
        authPreferencesProvider, appRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    BaseActivityInjector.injectDataManager(instance, authPreferencesProvider.get());
    BaseActivityInjector.injectEventBus(instance, appRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the presenter can be set on an activity without going through the providers.
   */
  public static void injectPresenter(OnboardingActivity instance, OnboardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
