/*
 * Click handler that sends the user back to document type choice with the current identity
 * selection and closes the review screen.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.content.Intent;
import android.view.View;

import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.ui.scanflow.type.ChooseDocTypeActivity;

final class ChangeDocTypeClickListener implements View.OnClickListener {
    final ScanReviewActivity activity;
    final IdentityFlow selection;

    ChangeDocTypeClickListener(ScanReviewActivity scanReviewActivity, IdentityFlow identityFlow) {
        this.activity = scanReviewActivity;
        this.selection = identityFlow;
    }

    @Override
    public final void onClick(View view) {
        ScanReviewActivity scanReviewActivity = this.activity;
        Intent intent = ChooseDocTypeActivity.Companion.createIntent(scanReviewActivity, this.selection);
        scanReviewActivity.startActivity(intent);
        // Finishing right after the start takes the review screen off the back stack, so going
        // back from the type screen does not return here.
        scanReviewActivity.finish();
    }
}
