/*
 * Closes the held activity when the loading view reports that the user cancelled, so cancelling a
 * load leaves the verification screen.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.ui.widget.LoadingView;

final class UserCancelledListener implements LoadingView.UserHasCancelledListener {
    final VerificationActivity activity;

    @Override
    public final void onCancelled() {
        this.activity.finish();
    }

    UserCancelledListener(VerificationActivity verificationActivity) {
        this.activity = verificationActivity;
    }
}
