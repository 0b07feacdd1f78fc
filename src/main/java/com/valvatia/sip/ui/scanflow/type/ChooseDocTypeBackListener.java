/*
 * Ignores the clicked view and sends each click to the activity's onBackPressed.
 */
package com.valvatia.sip.ui.scanflow.type;

import android.view.View;

final class ChooseDocTypeBackListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }

    ChooseDocTypeBackListener(ChooseDocTypeActivity activity) {
        this.activity = activity;
    }

    final ChooseDocTypeActivity activity;
}
