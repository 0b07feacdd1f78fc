/*
 * Watches the code-entry PinView and hides the activity's PIN error whenever the entered value
 * changes; a completed value needs no action here.
 */
package com.valvatia.sip.ui.phonenumber;

import com.valvatia.sip.ui.widget.PinView;

class VerifyPhoneNumberWatcher implements PinView.PinViewWatcher {
    final VerifyPhoneNumberActivity activity;

    VerifyPhoneNumberWatcher(VerifyPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueEntered(String value) {
    }

    @Override
    public void onChanged() {
        // Clears any earlier error as soon as the user edits the code.
        this.activity.hidePinError();
    }
}
