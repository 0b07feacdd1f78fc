/*
 * Ignores the clicked view and calls the activity presenter's navigateToNext on each click.
 */
package com.valvatia.sip.ui.scanflow.scanspec;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        activity.getPresenter().navigateToNext();
    }

    ConfirmClickListener(ChooseDocFrontOrBackActivity activity) {
        this.activity = activity;
    }

    final ChooseDocFrontOrBackActivity activity;
}
