/*
 * Drives the backup screen. promptDiscard asks the view for confirmation, discardBackup runs the
 * repository discard in the background and reports back on the main thread, and restoreId calls
 * restoreBackup and reports success immediately. Every method calls getView(), so a view must be
 * attached first.
 */
package com.valvatia.sip.ui.backup;

import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.repository.CivicRepository;

import javax.inject.Inject;

@PerComponentScope
class BackupRestorePresenter extends BasePresenter<BackupRestoreView> {
    private final CivicRepository repository;

    @Inject
    BackupRestorePresenter(CivicRepository repository) {
        this.repository = repository;
    }

    void promptDiscard() {
        getView().showDiscardDialog();
    }

    void discardBackup() {
        getView().showLoading();
        // The work runs on the io scheduler, and the results are observed on the main thread,
        // where the view callbacks run.
        repository.discardBackup().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((success) -> {
                    getView().hideLoading();
                    getView().onSuccess();
                }, (throwable) -> {
                    timber.log.Timber.e(throwable);
                    getView().hideLoading();
                });
    }

    void restoreId() {
        repository.restoreBackup();
        // Success is reported as soon as restoreBackup returns.
        getView().onSuccess();
    }
}
