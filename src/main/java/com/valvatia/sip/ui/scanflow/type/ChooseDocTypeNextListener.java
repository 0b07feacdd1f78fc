/*
 * Ignores the clicked view and calls the activity's navigateToCountryScreen on each click.
 */
package com.valvatia.sip.ui.scanflow.type;

import android.view.View;

final class ChooseDocTypeNextListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        activity.navigateToCountryScreen();
    }

    ChooseDocTypeNextListener(ChooseDocTypeActivity activity) {
        this.activity = activity;
    }

    final ChooseDocTypeActivity activity;
}
