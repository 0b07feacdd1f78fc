/*
 * Forwards each click to the review presenter's resetFlow, which sends the view a copy of the
 * identity flow with an empty scan list.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.view.View;

final class ReviewRetakeClickListener implements View.OnClickListener {
    final ScanReviewActivity activity;

    @Override
    public final void onClick(View it) {
        activity.getPresenter().resetFlow();
    }

    ReviewRetakeClickListener(ScanReviewActivity activity) {
        this.activity = activity;
    }
}
