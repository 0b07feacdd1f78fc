package com.valvatia.sip.ui.scanflow.review;

import kotlin.ta;

final class FinishScreenAction<T> implements n.d.b_2<ta> {
    final ScanReviewPresenter presenter;

    FinishScreenAction(ScanReviewPresenter scanReviewPresenter) {
        this.presenter = scanReviewPresenter;
    }

    @Override
    public final void call(ta taVar) {
        // Closes the screen only after the save has completed.
        this.presenter.getView().finish();
    }
}
