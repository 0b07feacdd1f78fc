/*
 * Error callback for the crop chain: it clears the processing flag so that another crop can start,
 * shows an error and logs the throwable.
 */
package com.valvatia.sip.ui.scanflow.edit;

final class SaveErrorAction<T> implements rx.functions.Action1<Throwable> {
    final ScanEditPresenter presenter;

    @Override
    public final void call(Throwable th) {
        ScanEditPresenter.setProcessing(this.presenter, false);
        this.presenter.getView().showError();
        timber.log.Timber.e(th);
    }

    SaveErrorAction(ScanEditPresenter scanEditPresenter) {
        this.presenter = scanEditPresenter;
    }
}
