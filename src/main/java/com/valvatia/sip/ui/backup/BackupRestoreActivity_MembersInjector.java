/*
 * Fills the injected fields of BackupRestoreActivity. injectMembers pulls each dependency from its
 * provider at call time, sets the base activity's DataManager and EventBus through
 * BaseActivityInjector, and then sets the screen's own presenter field. create and the constructor
 * only store the three providers, so nothing is resolved until injectMembers runs.
 */
package com.valvatia.sip.ui.backup;

import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupRestoreActivity_MembersInjector
    implements MembersInjector<BackupRestoreActivity> {
  /**
   * Despite its name, this provider supplies the DataManager that goes to the base activity.
   */
  private final Provider<DataManager> presenterProvider;

  /**
   * Despite its name, this provider supplies the EventBus that goes to the base activity.
   */
  private final Provider<EventBus> repositoryProvider;

  private final Provider<BackupRestorePresenter> presenterProvider2;

  public BackupRestoreActivity_MembersInjector(
      Provider<DataManager> presenterProvider,
      Provider<EventBus> repositoryProvider,
      Provider<BackupRestorePresenter> presenterProvider2) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider2 = presenterProvider2;
  }

  @Override
  public void injectMembers(BackupRestoreActivity instance) {
    // Base-class fields are set before the activity's own presenter field.
    BaseActivityInjector.injectDataManager(instance, presenterProvider.get());
    BaseActivityInjector.injectEventBus(instance, repositoryProvider.get());
    injectPresenter(instance, presenterProvider2.get());
  }

  public static MembersInjector<BackupRestoreActivity> create(
      Provider<DataManager> presenterProvider,
      Provider<EventBus> repositoryProvider,
      Provider<BackupRestorePresenter> presenterProvider2) {
    return new BackupRestoreActivity_MembersInjector(
        presenterProvider, repositoryProvider, presenterProvider2);
  }

  public static void injectPresenter(
      BackupRestoreActivity instance, Object presenter) {
    // The parameter is typed Object and cast here, so passing anything other than a
    // BackupRestorePresenter throws ClassCastException; writing the package-private field requires
    // this class to stay in the activity's package.
    instance.presenter = (BackupRestorePresenter) presenter;
  }
}
