/*
 * Finishes the scan edit activity when its close control is clicked, without checking for work in
 * progress.
 */
package com.valvatia.sip.ui.scanflow.edit;

import android.view.View;

final class ScanEditCloseListener implements View.OnClickListener {
    final ScanEditActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    ScanEditCloseListener(ScanEditActivity activity) {
        this.activity = activity;
    }
}
