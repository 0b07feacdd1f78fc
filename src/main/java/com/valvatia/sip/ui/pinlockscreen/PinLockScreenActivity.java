/*
 * Locks the app behind a PIN. onCreate inflates two layouts, PIN entry and lockout, and swaps
 * between them with setContentView as the presenter asks. Entered PINs go through PinLockWatcher
 * to the presenter, which calls back to show a wrong-PIN count, start a lockout timer or finish
 * unlocked. onResume asks the presenter to restart any lockout still in force, and onPause cancels
 * the running timer, so a countdown never runs while the screen is hidden. Two intent extras
 * decide what happens after unlocking and whether back can cancel.
 */
package com.valvatia.sip.ui.pinlockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatia.sip.common.base.BaseActivity;
import com.valvatia.sip.res.R;
import com.valvatia.sip.ui.dashboard.DashboardActivity;
import com.valvatia.sip.ui.widget.PinView;
import com.valvatia.sip.util.SdkIntents;
import com.valvatia.sip.util.TextUtil;

import javax.inject.Inject;

public class PinLockScreenActivity extends BaseActivity implements PinLockScreenView {

    @BindView(R.id.pinView) PinView mPinView;
    @BindView(R.id.textViewWrongPin) TextView mTextViewWrongPin;
    @BindView(R.id.textViewRetries) TextView mTextViewRetries;
    @BindView(R.id.textPasscode) TextView mTextPasscode;

    @Inject PinLockScreenPresenter presenter;

    private View pinLockView;
    private View blockedView;
    private ViewGroup rootView;
    private CountDownTimer countDownTimer;

    /**
     * Intent extra keys read back from getIntent in finishUnlocked and onBackPressed; both default
     * to false when absent.
     */
    private static final String resumeLastActivityExtra = "com.valvatia.sip.ui.pinlockscreen.PinLockScreenActivity.EXTRA_RESUME_LAST_ACTIVITY";
    private static final String disableCancelExtra = "com.valvatia.sip.ui.pinlockscreen.PinLockScreenActivity.EXTRA_RESUME_DISABLE_CANCEL";

    public static Intent createIntent(Context context, boolean resumeLastActivity, boolean disableCancel) {
        Intent intent = new Intent(context, PinLockScreenActivity.class);
        intent.putExtra(resumeLastActivityExtra, resumeLastActivity);
        intent.putExtra(disableCancelExtra, disableCancel);
        return intent;
    }

    @Override
    public void showPinLock() {
        // The keyboard is forced visible for PIN entry and forced hidden on the lockout layout,
        // because the two screens swap in place.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(pinLockView);
    }

    @Override
    public void showLockoutTimer(long millis) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(blockedView);

        TextView timeoutText = (TextView) blockedView.findViewById(R.id.textViewTimeout);
        timeoutText.setText(TextUtil.formatDuration(millis));

        // The timer ticks every 1000 ms, and the reference is kept so onPause can cancel it;
        // onResume then starts a fresh one from the stored lockout end.
        countDownTimer = new LockoutTimer(this, millis, 1000, timeoutText).start();
    }

    @Override
    public void finishUnlocked() {
        Intent resultIntent = getIntent();
        // Without the resume flag the dashboard is started; with it, finishing simply uncovers the
        // activity underneath.
        if (!resultIntent.getBooleanExtra(resumeLastActivityExtra, false)) {
            // The pin was entered successfully and the Dashboard displays on screen
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * With attempts = 2 the template becomes "2 … times", and with attempts = 1 it becomes "1 …
     * time"; it relies on the string resource containing $attempts and $times.
     */
    @Override
    public void showWrongPin(int attempts) {
        mTextViewWrongPin.setVisibility(View.VISIBLE);

        // Show the number of remaining attempts
        String template = getString(R.string.pin_unlock_attempts);
        String attemptsValue = Integer.toString(attempts);
        String message = template.replace("$attempts", attemptsValue);

        // Adjust the text depending on the number of attempts left
        if (attempts != 1) {
            message = message.replace("$times", "times");
        } else {
            message = message.replace("$times", "time");
        }

        mTextViewRetries.setText(message);
        mTextViewRetries.setVisibility(View.VISIBLE);

        // The shake gives feedback alongside the retry text.
        mPinView.shake();
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = getIntent();
        // When cancelling is disabled, back does nothing at all.
        if (!resultIntent.getBooleanExtra(disableCancelExtra, false)) {
            super.onBackPressed();
            // When launched through an SDK intent only this activity closes; otherwise the whole
            // task stack of activities is finished.
            if (SdkIntents.isSdkIntent(getIntent())) {
                finish();
            } else {
                finishAffinity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        rootView = (ViewGroup) findViewById(android.R.id.content);
        // Both layouts are inflated without being attached, so setContentView can later swap them
        // without reinflating.
        pinLockView = getLayoutInflater().inflate(R.layout.activity_pin_lock_screen, rootView, false);
        blockedView = getLayoutInflater().inflate(R.layout.activity_pin_lock_screen_blocked, rootView, false);

        setContentView(pinLockView);
        // Binding runs after pinLockView is set, so the bound fields refer to views inside the PIN
        // layout.
        ButterKnife.bind(this);

        // The presenter is attached before the watcher, so the first entered value already has a
        // view to report to.
        presenter.attachView(this);
        mPinView.setWatcher(new PinLockWatcher(this));
        // Returning true consumes every editor action; on done, an incomplete PIN only shows a
        // toast.
        mPinView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!mPinView.isComplete()) {
                    Toast.makeText(PinLockScreenActivity.this, getString(R.string.passcode_error_incomplete), Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            // The timer is cancelled even mid-lockout; the stored end time lets onResume restart
            // it with the correct remaining time.
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // We also need to check if we are still in a lockout period
        presenter.resumeLockoutIfActive();
        mPinView.focusFirstItem();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_pin_lock_screen);
    }
}
