package com.valvatia.sip.ui.scanflow.review;

import kotlin.l.b.J;
import kotlin.ta;

final class ErrorDismissCallback extends J implements kotlin.l.a.a_2 {
    final ScanReviewActivity activity;

    /**
     * Dismissing the error ends the review screen instead of leaving it open without pages.
     */
    public final void finishActivity() {
        this.activity.finish();
    }

    ErrorDismissCallback(ScanReviewActivity scanReviewActivity) {
        super(0);
        this.activity = scanReviewActivity;
    }

    @Override
    public final Object invoke() {
        finishActivity();
        return ta.a;
    }
}
