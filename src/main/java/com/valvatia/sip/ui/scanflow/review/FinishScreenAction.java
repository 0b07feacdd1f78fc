/*
 * Rx step that closes the presenter's view whenever a Unit value arrives, ignoring the value
 * itself.
 */
package com.valvatia.sip.ui.scanflow.review;

import kotlin.Unit;

final class FinishScreenAction<T> implements rx.functions.Action1<Unit> {
    final ScanReviewPresenter presenter;

    FinishScreenAction(ScanReviewPresenter scanReviewPresenter) {
        this.presenter = scanReviewPresenter;
    }

    @Override
    public final void call(Unit taVar) {
        this.presenter.getView().finish();
    }
}
