/*
 * Routes a click to the presenter's onContinue, which opens either the face check or the first
 * unfixed capture item.
 */
package com.valvatia.sip.ui.verification;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
    final VerificationActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().onContinue();
    }

    ContinueClickListener(VerificationActivity verificationActivity) {
        this.activity = verificationActivity;
    }
}
