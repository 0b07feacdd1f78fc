/*
 * Runs a full-screen QR code scanner: onCreate injects the presenter, attaches this activity as
 * its view and places a ZXingScannerView that only decodes QR codes inside the content frame.
 * Camera permission is checked in onStart. The camera is started with this activity as result
 * handler in onResume and stopped in onPause, so it runs only while the screen is in the
 * foreground. A decoded code's text goes to the presenter, then ScopeRequestActivity is opened and
 * this screen closed. If camera access is refused, one of two non-cancelable dialogs is shown, and
 * each of their buttons finishes the activity.
 */
package com.valvatia.sip.ui.qrscanner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.valvatia.sip.common.base.InjectableActivity;
import com.valvatia.sip.config.R;
import com.valvatia.sip.ui.scoperequest.ScopeRequestActivity;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRScannerActivity extends InjectableActivity implements ZXingScannerView.ResultHandler, QRScannerView {

    /**
     * Request code matched in onRequestPermissionsResult to pick out the answer to the camera
     * request.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    @Inject
    QRScannerPresenter presenter;

    private ZXingScannerView scannerView;

    @Override
    public String getScreenName() {
        return getString(R.string.screen_scan_qr);
    }

    public void checkCameraPermission() {
        // Requests access only when it is not yet granted; when it is already granted this method
        // does nothing.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array counts as a denial, the same as an explicit refusal.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, having no rationale to show means the user chose not to be asked
                // again, so only the settings screen can grant access; otherwise the plain
                // explanation dialog is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                    showSettingsDialog();
                } else {
                    showPermissionDeniedDialog();
                }
            }
        }
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Vantora needs to access your camera so you can scan codes provided by our partners and securely access their services. You will need to allow access in your Settings.")
                .setTitle("You need to allow camera access so you can scan codes")
                .setPositiveButton("Settings", (dialog, which) -> {
                    openAppSettings();
                    finish();
                }).setNegativeButton("Exit", (dialog, which) -> {
                    finish();
                }).setCancelable(false);

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Vantora needs to access your camera so you can scan codes provided by our partners and securely access their services.")
                .setTitle("You need to allow camera access so you can scan codes")
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> {
                    finish();
                }).setCancelable(false);

        AlertDialog alert = builder.create();
        alert.show();
    }

    // navigating user to app settings
    private void openAppSettings() {
        // The package URI points the settings screen at this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK starts settings outside this activity's task, which is finished immediately
        // afterwards.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void handleResult(Result res) {
        // The scanned text is stored through the presenter before ScopeRequestActivity starts, and
        // finishing afterwards removes the scanner from the back stack.
        presenter.submitScanResult(res.getText());
        startActivity(new Intent(this, ScopeRequestActivity.class));
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's up arrow closes the scanner; every other item goes to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because attachView is called on the injected
        // presenter.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_qr_scanner);
        presenter.attachView(this);

        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        scannerView = new ZXingScannerView(this);
        // Restricting formats to QR_CODE makes the scanner ignore every other barcode type.
        scannerView.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
        scannerView.setAutoFocus(true);

        ArrayList<View> touchables = new ArrayList<>();
        touchables.add(buttonClose);
        scannerView.addTouchables(touchables);

        contentFrame.addView(scannerView);
        buttonClose.setOnClickListener(view -> finish());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the camera on pause pairs with startCamera in onResume.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera on every resume, so a decode during this visible
        // period reaches handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    /**
     * Installs the layout's toolbar as the action bar and shows its up arrow, which
     * onOptionsItemSelected treats as close.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so access that was revoked while the screen was in the
        // background is requested again.
        checkCameraPermission();
    }
}
