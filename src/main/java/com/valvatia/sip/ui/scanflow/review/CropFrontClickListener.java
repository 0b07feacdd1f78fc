/*
 * Click handler that opens the edit screen for the stored document id and waits for its result.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.content.Intent;
import android.view.View;

import com.valvatia.sip.ui.scanflow.edit.ScanEditActivity;

final class CropFrontClickListener implements View.OnClickListener {
    final ScanReviewActivity activity;
    final String documentId;

    CropFrontClickListener(ScanReviewActivity scanReviewActivity, String str) {
        this.activity = scanReviewActivity;
        this.documentId = str;
    }

    @Override
    public final void onClick(View view) {
        ScanReviewActivity scanReviewActivity = this.activity;
        Intent intent = ScanEditActivity.Companion.createIntent(scanReviewActivity, this.documentId);
        // Request code 1011 tells this result apart from CropBackClickListener's 1012. The review
        // screen stays open to receive it.
        scanReviewActivity.startActivityForResult(intent, 1011);
    }
}
