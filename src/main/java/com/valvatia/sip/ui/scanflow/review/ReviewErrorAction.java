/*
 * Rx error handler that logs the throwable through Timber and then asks the view to show a
 * message, passing null as its text.
 */
package com.valvatia.sip.ui.scanflow.review;

final class ReviewErrorAction<T> implements rx.functions.Action1<Throwable> {
    final ScanReviewPresenter presenter;

    ReviewErrorAction(ScanReviewPresenter scanReviewPresenter) {
        this.presenter = scanReviewPresenter;
    }

    @Override
    public final void call(Throwable th) {
        timber.log.Timber.e(th);
        this.presenter.getView().showMessage((String) null);
    }
}
