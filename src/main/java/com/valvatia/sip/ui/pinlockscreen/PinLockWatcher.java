/*
 * Connects the lock screen's PinView to the rest of the screen: a completed value is sent to the
 * presenter for checking, and any edit hides the wrong-PIN and retries messages.
 */
package com.valvatia.sip.ui.pinlockscreen;

import android.view.View;

import com.valvatia.sip.ui.widget.PinView;

class PinLockWatcher implements PinView.PinViewWatcher {
    final PinLockScreenActivity activity;

    PinLockWatcher(PinLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueEntered(String value) {
        // Checking runs on the io scheduler inside the presenter, and the result comes back on the
        // main thread.
        activity.presenter.verifyPin(value);
    }

    @Override
    public void onChanged() {
        // Both messages are hidden together, because showWrongPin always makes both visible.
        activity.mTextViewWrongPin.setVisibility(View.GONE);
        activity.mTextViewRetries.setVisibility(View.GONE);
    }
}
