/*
 * Closes the intro screen: each click on the attached view calls finish on the held activity and
 * does nothing else.
 */
package com.valvatia.sip.ui.scanflow.intro;

import android.view.View;

final class IntroFinishClickListener implements View.OnClickListener {
    final ScanIntroActivity activity;
    @Override
    public final void onClick(View it) {
        activity.finish();
    }

    IntroFinishClickListener(ScanIntroActivity activity) {
        this.activity = activity;
    }
}
