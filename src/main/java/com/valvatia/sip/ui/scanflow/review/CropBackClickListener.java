/*
 * Click handler that opens the edit screen for the stored document id and waits for its result.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.content.Intent;
import android.view.View;

import com.valvatia.sip.ui.scanflow.edit.ScanEditActivity;

final class CropBackClickListener implements View.OnClickListener {
    final ScanReviewActivity activity;
    final String documentId;

    CropBackClickListener(ScanReviewActivity scanReviewActivity, String str) {
        this.activity = scanReviewActivity;
        this.documentId = str;
    }

    @Override
    public final void onClick(View view) {
        ScanReviewActivity scanReviewActivity = this.activity;
        Intent intent = ScanEditActivity.Companion.createIntent(scanReviewActivity, this.documentId);
        // Request code 1012 tells this result apart from CropFrontClickListener's 1011. Unlike the
        // country and type handlers, this one leaves the review screen open.
        scanReviewActivity.startActivityForResult(intent, 1012);
    }
}
