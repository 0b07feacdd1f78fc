/*
 * Finishes the scan edit activity when the loading view reports that the user has cancelled.
 */
package com.valvatia.sip.ui.scanflow.edit;

import com.valvatia.sip.ui.widget.LoadingView;

final class ScanEditCancelListener implements LoadingView.UserHasCancelledListener {
    final ScanEditActivity activity;

    @Override
    public final void onCancelled() {
        this.activity.finish();
    }

    ScanEditCancelListener(ScanEditActivity activity) {
        this.activity = activity;
    }
}
