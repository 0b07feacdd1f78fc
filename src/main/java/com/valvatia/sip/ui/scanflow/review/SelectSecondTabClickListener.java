package com.valvatia.sip.ui.scanflow.review;

import android.view.View;

/**
 * Click handler that asks the presenter to rotate the page at position 1, the second entry in the
 * presenter's scan list.
 */
final class SelectSecondTabClickListener implements View.OnClickListener {
    final ScanReviewActivity activity;

    SelectSecondTabClickListener(ScanReviewActivity scanReviewActivity) {
        this.activity = scanReviewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().rotatePage(1);
    }
}
