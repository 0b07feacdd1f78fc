/*
 * Hosts the dashboard and carries out what its presenter asks. onCreate injects, inflates, wires
 * the ID, settings and QR scanner buttons, and then attaches the presenter, which calls back into
 * the list, error, dialog and scope request methods; onDestroy detaches it. The list is rebuilt on
 * every load, and the update dialog is kept in a field so it shows at most once per activity.
 */
package com.valvatia.sip.ui.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatia.sip.common.base.InjectableActivity;
import com.valvatia.sip.config.R;
import com.valvatia.sip.data.model.SystemStatus;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.ui.common.CaptureItemView;
import com.valvatia.sip.ui.id.IdActivity;
import com.valvatia.sip.ui.qrscanner.QRScannerActivity;
import com.valvatia.sip.ui.scoperequest.ScopeRequestActivity;
import com.valvatia.sip.ui.settings.SettingsActivity;
import com.valvatia.sip.util.AppVersionUtils;
import com.valvatia.sip.util.Dialogs;

import java.util.List;

import javax.inject.Inject;

/**
 * The home screen behind the lock: the user's verifications, each with its status, and the way
 * to the identity items and to the settings.
 */
public class DashboardActivity extends InjectableActivity implements DashboardView {

    @Inject
    DashboardPresenter presenter;

    private LinearLayout layoutVerifications;
    private TextView textEmpty;
    private Dialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the presenter field stays null until here.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_dashboard);
        layoutVerifications = findViewById(R.id.layout_verifications);
        textEmpty = findViewById(R.id.text_empty);
        findViewById(R.id.button_my_id).setOnClickListener(v -> startActivity(new Intent(this, IdActivity.class)));
        findViewById(R.id.button_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.button_scan_qr).setOnClickListener(v -> startActivity(new Intent(this, QRScannerActivity.class)));
        // Attaching last matters: the presenter may call showQrCodeDialog or openScopeRequest at
        // once, and its loads write to the views found above.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching first cancels the presenter's pending work, so no load reaches a destroyed
        // activity.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showVerifications(List<Verification> verifications) {
        // Clearing first keeps repeated loads, one per verification event, from stacking rows; an
        // empty list leaves only the empty text.
        layoutVerifications.removeAllViews();
        textEmpty.setVisibility(verifications.isEmpty() ? View.VISIBLE : View.GONE);
        for (Verification verification : verifications) {
            CaptureItemView item = new CaptureItemView(this, null);
            item.setTitle(verification.getType().name().replace('_', ' '));
            item.setDescription(verification.getServiceIdentifier());
            // Underscores become spaces and the text is lowercased, so VERIFIED_REJECTED reads
            // "verified rejected" and takes the failed style below.
            String status = verification.getStatus().name().replace('_', ' ').toLowerCase();
            // Only VERIFIED gets the verified style; any status not listed here falls to pending.
            switch (verification.getStatus()) {
                case VERIFIED:
                    item.setStatusVerified(status);
                    break;
                case VERIFIED_REJECTED:
                case FAILED:
                case BLOCKED:
                    item.setStatusFailed(status);
                    break;
                default:
                    item.setStatusPending(status);
                    break;
            }
            layoutVerifications.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void showError(String message) {
        // The error reuses the empty-state text and makes it visible even when rows are present.
        textEmpty.setText(message);
        textEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void openScopeRequest() {
        startActivity(new Intent(this, ScopeRequestActivity.class));
    }

    @Override
    public void showUpdateRequired() {
        // Each CaptureReset triggers a version check, so without this guard dialogs would stack;
        // the field is never cleared, so one dialog serves the whole activity.
        if (updateDialog != null) return;
        updateDialog = Dialogs.createAlertDialog(this, getString(R.string.dialog_update_required_title), getString(R.string.dialog_update_required_message),
                getString(R.string.dialog_update_required_action), (dialog, which) -> AppVersionUtils.openPlayStore(this), null, null);
        // Back and outside taps cannot dismiss it; its action opens the store.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    @Override
    public void showUpdatedTerms(SystemStatus config) {
        // Each call builds a new dialog: accepting dismisses it and sends the configuration's
        // consent version, declining finishes the activity, and the legal links come from the
        // configuration.
        Dialogs.createTermsConditionsDialog(this, new SpannableStringBuilder(getString(R.string.dialog_updated_terms_title)),
                getString(R.string.dialog_updated_terms_message), getString(R.string.dialog_updated_terms_accept),
                (dialog, which) -> {
                    dialog.dismiss();
                    presenter.acceptTerms(config.getConsent());
                }, (dialog, which) -> finish(), null, config.getLegal().getPrivacyPolicyUrl(), config.getLegal().getTermsUrl()).show();
    }

    @Override
    public void showQrCodeDialog() {
        // Its action opens the QR scanner, as the scan button does.
        Dialogs.createQrCodeDialog(this, v -> startActivity(new Intent(this, QRScannerActivity.class))).show();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_dashboard);
    }
}
