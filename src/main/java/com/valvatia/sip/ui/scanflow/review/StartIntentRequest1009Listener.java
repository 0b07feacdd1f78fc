/*
 * Click handler that launches a prepared intent for result with request code 1009. The review
 * screen stays open and receives the result.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.content.Intent;
import android.view.View;

final class StartIntentRequest1009Listener implements View.OnClickListener {
    final ScanReviewActivity activity;
    final Intent intent;

    StartIntentRequest1009Listener(ScanReviewActivity scanReviewActivity, Intent intent) {
        this.activity = scanReviewActivity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivityForResult(this.intent, 1009);
    }
}
