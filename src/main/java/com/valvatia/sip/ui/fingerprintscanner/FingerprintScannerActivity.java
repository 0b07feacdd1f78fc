/*
 * Lock-screen activity that shows fingerprint status text and leaves once the presenter reports an
 * enrolled finger. The presenter is injected and attached in onCreate, listens from onResume to
 * onPause, and is detached in onDestroy. The two extras from createIntent decide where an unlock
 * leads and whether Back can leave.
 */
package com.valvatia.sip.ui.fingerprintscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valvatia.sip.common.base.BaseActivity;
import com.valvatia.sip.config.R;
import com.valvatia.sip.ui.dashboard.DashboardActivity;
import com.valvatia.sip.util.SdkIntents;

import javax.inject.Inject;

/**
 * Lock screen for the fingerprint lock: unlocks when an enrolled finger touches the sensor. The
 * intent contract is the PIN lock screen's.
 */
public class FingerprintScannerActivity extends BaseActivity implements FingerprintScannerView {

    @Inject
    FingerprintPresenter presenter;

    private TextView textStatus;

    /**
     * Keys for the two boolean extras written by createIntent; both read as false when absent.
     */
    private static final String resumeLastActivityExtra = "com.valvatia.sip.ui.fingerprintscanner.FingerprintScannerActivity.EXTRA_RESUME_LAST_ACTIVITY";
    private static final String disableCancelExtra = "com.valvatia.sip.ui.fingerprintscanner.FingerprintScannerActivity.EXTRA_RESUME_DISABLE_CANCEL";

    /**
     * resumeLastActivity true returns to the caller instead of opening the dashboard;
     * disableCancel true makes Back do nothing.
     */
    public static Intent createIntent(Context context, boolean resumeLastActivity, boolean disableCancel) {
        Intent intent = new Intent(context, FingerprintScannerActivity.class);
        intent.putExtra(resumeLastActivityExtra, resumeLastActivity);
        intent.putExtra(disableCancelExtra, disableCancel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter is null until the component
        // fills it.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_fingerprint_scanner);
        textStatus = findViewById(R.id.text_fingerprint_status);
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts on every resume; startListening first cancels any old session.
        presenter.startListening(this);
    }

    @Override
    protected void onPause() {
        // The sensor session stops before the pause. The cancel error this causes is filtered out
        // by the presenter and not shown.
        presenter.stopListening();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finishUnlocked() {
        // Without the resume extra, which defaults to false, the dashboard opens first. In either
        // case the caller gets RESULT_OK and this screen closes.
        if (!getIntent().getBooleanExtra(resumeLastActivityExtra, false)) {
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showNotRecognized() {
        // Another finger was read. Only the text changes, and the session keeps listening.
        textStatus.setText(R.string.fingerprint_not_recognized);
    }

    @Override
    public void showFingerprintUnavailable() {
        textStatus.setText(R.string.fingerprint_unavailable);
    }

    @Override
    public void showError(CharSequence message) {
        // Shows the framework's own error text, for every error except a cancel.
        textStatus.setText(message);
    }

    @Override
    public void onBackPressed() {
        // As on the PIN lock screen: with cancel disabled Back is swallowed; otherwise SDK callers
        // only lose this screen and everything else leaves the task.
        if (!getIntent().getBooleanExtra(disableCancelExtra, false)) {
            // The base handling runs first. Then an SDK intent closes only this screen, and any
            // other caller also closes every activity of this affinity below it.
            super.onBackPressed();
            if (SdkIntents.isSdkIntent(getIntent())) {
                finish();
            } else {
                finishAffinity();
            }
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_fingerprint_scanner);
    }
}
