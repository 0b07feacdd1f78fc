/*
 * Click handler that asks the presenter to rotate the page at position 0, the first entry in the
 * presenter's scan list.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.view.View;

final class SelectFirstTabClickListener implements View.OnClickListener {
    final ScanReviewActivity activity;

    SelectFirstTabClickListener(ScanReviewActivity scanReviewActivity) {
        this.activity = scanReviewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().rotatePage(0);
    }
}
