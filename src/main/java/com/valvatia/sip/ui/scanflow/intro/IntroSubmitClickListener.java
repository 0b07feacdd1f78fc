/*
 * Forwards each click on the attached view to the activity's presenter, which submits the generic
 * flow on every click.
 */
package com.valvatia.sip.ui.scanflow.intro;

import android.view.View;

final class IntroSubmitClickListener implements View.OnClickListener {
    final ScanIntroActivity activity;
    @Override
    public final void onClick(View it) {
        activity.getPresenter().submitGenericFlow();
    }

    IntroSubmitClickListener(ScanIntroActivity activity) {
        this.activity = activity;
    }
}
