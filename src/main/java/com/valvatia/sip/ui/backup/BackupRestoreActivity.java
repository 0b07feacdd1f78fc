/*
 * Shows a screen that offers to restore or discard a backup. onCreate injects dependencies, sets
 * the layout, binds the buttons and then attaches the activity to the presenter. Button clicks go
 * to the presenter, which calls back showLoading, hideLoading, showDiscardDialog and onSuccess.
 * The loadingView field carries the overlay between showLoading and hideLoading, and both methods
 * switch to the UI thread. onSuccess hands RESULT_OK back to the caller and closes the screen.
 */
package com.valvatia.sip.ui.backup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatia.sip.config.R;
import com.valvatia.sip.common.base.BaseActivity;
import com.valvatia.sip.ui.widget.LoadingView;
import com.valvatia.sip.util.Analytics;
import com.valvatia.sip.util.Dialogs;

import javax.inject.Inject;

public class BackupRestoreActivity extends BaseActivity implements BackupRestoreView {

    @BindView(R.id.buttonRestoreId)
    Button mButtonRestoreId;

    @BindView(R.id.buttonDiscardBackup)
    Button mButtonDiscardBackup;

    @Inject
    BackupRestorePresenter presenter;
    /**
     * Null until the first showLoading; each showLoading replaces it with a new overlay, and
     * hideLoading removes only the overlay it currently holds.
     */
    private LoadingView loadingView;

    @Override
    public void showLoading() {
        // runOnUiThread lets the presenter call this from any thread while the view work still
        // runs on the main thread.
        runOnUiThread(() -> {
            try {
                // android.R.id.content is the root of the activity's content, so the overlay
                // covers the whole layout.
                ViewGroup parentView = (ViewGroup) findViewById(android.R.id.content);
                if (parentView != null) {
                    loadingView = new LoadingView(BackupRestoreActivity.this);
                    loadingView.show(parentView);
                }
            } catch (ClassCastException e) {
                // If the content root is not a ViewGroup, the error is logged and no overlay is
                // shown.
                timber.log.Timber.e(e);
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            if (loadingView != null) {
                // The callback runs once hiding is complete and detaches the overlay from the view
                // it was added to.
                loadingView.completeAndHide(null, true, () -> {
                    ViewGroup parentView = (ViewGroup) loadingView.getParent();
                    parentView.removeView(loadingView);
                });
            }
        });
    }

    @OnClick(R.id.buttonDiscardBackup)
    void onClickDiscardBackup() {
        // The press is logged before the presenter is asked for the confirmation dialog.
        Analytics.logEvent(getString(R.string.btn_backup_restore_discard));
        presenter.promptDiscard();
    }

    @OnClick(R.id.buttonRestoreId)
    void onClickRestoreId() {
        presenter.restoreId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because the presenter field is null until this call fills
        // it.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_backup_restore);
        ButterKnife.bind(this);
        // Attaching comes last, so the presenter's callbacks can reach buttons that ButterKnife
        // has already bound.
        presenter.attachView(BackupRestoreActivity.this);
    }

    @Override
    public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_backup_restore);
    }

    @Override
    public void showDiscardDialog() {
        // The "Restore ID" choice calls restoreId and the "Discard Backup" choice calls
        // discardBackup, and each logs its own analytics event first.
        Dialog dialog = Dialogs.createAlertDialog(this,
                "Discard backup and all identity progress?",
                "If you don’t restore, you will need to reverify your identity and you may even lose access to previous logins.",
                "Restore ID", (dialog1, which) -> {
                    Analytics.logEvent(getString(R.string.btn_discard_backup_popup_restore));
                    presenter.restoreId();
                }, "Discard Backup", (dialogInterface, i) -> {
                    Analytics.logEvent(getString(R.string.btn_discard_backup_popup_discard));
                    presenter.discardBackup();
                });
        // The popup event is logged just before the dialog is shown.
        Analytics.logOptionalSimpleEvent(getString(R.string.popup_discard_backup));
        dialog.show();

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, BackupRestoreActivity.class);
    }
}
