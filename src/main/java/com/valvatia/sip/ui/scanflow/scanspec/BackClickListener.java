/*
 * Ignores the clicked view and sends each click to the activity's onBackPressed.
 */
package com.valvatia.sip.ui.scanflow.scanspec;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }

    BackClickListener(ChooseDocFrontOrBackActivity activity) {
        this.activity = activity;
    }

    final ChooseDocFrontOrBackActivity activity;
}
