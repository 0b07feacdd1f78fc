/*
 * On click, asks the review presenter to save the scans and then logs an analytics event named by
 * the save button string; the event is logged even when the presenter is not ready and saves
 * nothing.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.view.View;

import com.valvatia.sip.app.R;
import com.valvatia.sip.util.Analytics;

final class ReviewSaveClickListener implements View.OnClickListener {
    final ScanReviewActivity activity;

    @Override
    public final void onClick(View it) {
        activity.getPresenter().saveScans();
        Analytics.Companion.logEvent(activity.getString(R.string.btn_doc_scan_save));
    }

    ReviewSaveClickListener(ScanReviewActivity activity) {
        this.activity = activity;
    }
}
