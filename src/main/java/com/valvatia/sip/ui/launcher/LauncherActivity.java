/*
 * Entry screen that shows nothing itself and routes at each onStart: it passes the current intent
 * to LauncherPresenter, which calls back through LauncherView to open the next screen, start
 * backup restore, log a message or show a fatal error. The presenter is attached in onCreate after
 * injection and detached in onDestroy.
 */
package com.valvatia.sip.ui.launcher;

import android.content.Intent;
import android.os.Bundle;

import com.valvatia.sip.config.R;
import com.valvatia.sip.common.base.BaseActivity;
import com.valvatia.sip.ui.backup.BackupRestoreActivity;
import com.valvatia.sip.util.Analytics;
import com.valvatia.sip.util.DialogFactory;

import javax.inject.Inject;

import kotlin.Unit;

public class LauncherActivity extends BaseActivity implements LauncherView {

    private static final int REQUEST_BACKUP = 1;

    @Inject
    LauncherPresenter presenter;

    @Override
    public void openNextScreen(Class screenClass) {
        Intent nextIntent = new Intent(getApplicationContext(), screenClass);
        // Copies the launch action forward; setFlags leaves only the no-animation flag, and finish
        // removes the launcher from the back stack.
        nextIntent.setAction(getIntent().getAction());
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(nextIntent);
        finish();
    }

    @Override
    public void showMessage(int message) {
        // Nothing is displayed; the string is only logged as an analytics event.
        Analytics.logSimpleEvent(getString(message));
    }

    @Override
    public void openBackupRestore() {
        startActivityForResult(BackupRestoreActivity.createIntent(this), REQUEST_BACKUP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BACKUP) {
            // Only RESULT_OK resumes routing; any other result leaves the launcher open with no
            // next screen.
            if (resultCode == RESULT_OK) {
                presenter.onBackupRestored();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onStart routes whatever getIntent() returns, so storing the new intent makes a relaunch
        // follow its own data.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.handleLaunchIntent(this, getIntent());
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_launcher);
    }

    @Override
    public void showFatalError(String message) {
        // A null message, which LauncherPresenter sends for an unknown authentication method,
        // selects the generic text. Confirming the dialog finishes the activity.
        String messageFull = message != null ?
                getString(R.string.dialog_fatal_error_message_with_details, message) :
                getString(R.string.dialog_fatal_error_message);

        DialogFactory.Companion.createConfirmDialog(this, messageFull, () -> {
            finish();
            return Unit.INSTANCE;
        }, false).show();
    }
}
