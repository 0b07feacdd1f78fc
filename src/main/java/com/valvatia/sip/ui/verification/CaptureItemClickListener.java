/*
 * Forwards a click on one capture row to the activity's presenter, passing the key fixed at
 * construction so each row reports its own item.
 */
package com.valvatia.sip.ui.verification;

import android.view.View;

final class CaptureItemClickListener implements View.OnClickListener {
    final VerificationActivity activity;
    final String key;

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().onKeyClicked(this.key);
    }

    CaptureItemClickListener(VerificationActivity verificationActivity, String key) {
        this.activity = verificationActivity;
        this.key = key;
    }
}
