/*
 * Forwards each click on the attached view to the activity's presenter, which is asked to resubmit
 * the generic flow.
 */
package com.valvatia.sip.ui.scanflow.intro;

import android.view.View;

final class IntroGenericFlowClickListener implements View.OnClickListener {
    final ScanIntroActivity activity;
    @Override
    public final void onClick(View it) {
        activity.getPresenter().resubmitGenericFlow();
    }

    IntroGenericFlowClickListener(ScanIntroActivity activity) {
        this.activity = activity;
    }
}
