package com.valvatia.sip.ui.scanflow.review;

final class ReviewErrorAction<T> implements n.d.b_2<Throwable> {
    final ScanReviewPresenter presenter;

    ReviewErrorAction(ScanReviewPresenter scanReviewPresenter) {
        this.presenter = scanReviewPresenter;
    }

    @Override
    public final void call(Throwable th) {
        o.a.c_2.b(th);
        // No message text is passed for a failed load.
        this.presenter.getView().showMessage((String) null);
    }
}
