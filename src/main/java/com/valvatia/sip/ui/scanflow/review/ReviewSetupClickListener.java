/*
 * Routes each click to the review presenter's onBack, which either finishes the screen or shows
 * the document again with its scans cleared.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.view.View;

final class ReviewSetupClickListener implements View.OnClickListener {
    final ScanReviewActivity activity;

    @Override
    public final void onClick(View it) {
        activity.getPresenter().onBack();
    }

    ReviewSetupClickListener(ScanReviewActivity activity) {
        this.activity = activity;
    }
}
