/*
 * Counts down a PIN lockout. Each tick writes the formatted remaining time into the given
 * TextView, and on finish it tells the activity's presenter that the lockout is over.
 */
package com.valvatia.sip.ui.pinlockscreen;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.valvatia.sip.util.TextUtil;

class LockoutTimer extends CountDownTimer {
    final PinLockScreenActivity activity;
    final TextView timeoutText;

    LockoutTimer(PinLockScreenActivity activity, long millisInFuture, long countDownInterval, TextView timeoutText) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.timeoutText = timeoutText;
    }

    @Override
    public void onFinish() {
        // onLockoutExpired clears the stored lockout end, restores the retry count and switches
        // the screen back to PIN entry.
        activity.presenter.onLockoutExpired();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Tick spacing comes from the interval passed at construction, which the activity sets to
        // one second.
        timeoutText.setText(TextUtil.formatDuration(millisUntilFinished));
    }
}
