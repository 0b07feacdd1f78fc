/*
 * Dagger MembersInjector that fills a LauncherActivity's injected fields: each injectMembers call
 * pulls a DataManager and an EventBus into the base-class fields through BaseActivityInjector,
 * then writes a LauncherPresenter into the package-private presenter field.
 */
package com.valvatia.sip.ui.launcher;

import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  /**
   * Supplies the DataManager handed to BaseActivityInjector.injectDataManager.
   */
  private final Provider<DataManager> authPreferencesProvider;

  /**
   * Supplies the EventBus handed to BaseActivityInjector.injectEventBus.
   */
  private final Provider<EventBus> appRepositoryProvider;

  private final Provider<LauncherPresenter> presenterProvider;

  public LauncherActivity_MembersInjector(
      Provider<DataManager> authPreferencesProvider,
      Provider<EventBus> appRepositoryProvider,
      Provider<LauncherPresenter> presenterProvider) {
    this.authPreferencesProvider = authPreferencesProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Wraps the three providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<LauncherActivity> create(
      Provider<DataManager> authPreferencesProvider,
      Provider<EventBus> appRepositoryProvider,
      Provider<LauncherPresenter> presenterProvider) {
    return new LauncherActivity_MembersInjector(
        authPreferencesProvider, appRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    BaseActivityInjector.injectDataManager(instance, authPreferencesProvider.get());
    BaseActivityInjector.injectEventBus(instance, appRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the presenter can be set on an activity without going through the providers.
   */
  public static void injectPresenter(LauncherActivity instance, LauncherPresenter presenter) {
    instance.presenter = presenter;
  }
}
