package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the face SDK's missing activity base (missing from the bundled SDK parts): the state
 * its three activities share, the camera permission state, the intro before the face step, and the
 * hooks through which the SDK's screens (ZoomController, the step fragments) report to the activity.
 * Each activity overrides the hooks it handles; the others do nothing.
 */
abstract class BaseZoomActivity extends Activity {

    /** What the camera permission allows: capture, a request from Settings only, or a request. */
    static final class CameraState {
        static final int GRANTED = 0;
        static final int SETTINGS_REQUIRED = 1;
        static final int REQUEST_REQUIRED = 2;
    }

    Handler handler;
    CameraSession cameraSession;
    /** Set while the camera permission prompt is up; a back press then reports the denial. */
    boolean permissionRequestPending;
    boolean encryptionRequired;
    ResultFragment.ResultCallback resultCallback;

    /** Window, handler and theme of the SDK's screens; the per-user encryption follows the SDK's key. */
    void initializeViews() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler = new Handler();
        encryptionRequired = ZoomSDK.encryptionKey != null;
        View background = findViewById(R.id.backgroundColor);
        if (background != null) {
            ThemeColorApplier.applyMainBackground(background);
        }
    }

    int getCameraState() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return CameraState.GRANTED;
        }
        boolean asked = getSharedPreferences("zoom.sdk.settings", MODE_PRIVATE).getBoolean("cameraPermissionsShown", false);
        if (asked && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            return CameraState.SETTINGS_REQUIRED;
        }
        return CameraState.REQUEST_REQUIRED;
    }

    void openSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    /** A camera failure: the session ends with the camera error status. */
    void showError(String message) {
        onCameraError(message);
    }

    /** The lockout screen closed: afterZoom reports the status that led to the lock, else a cancel. */
    void exit(boolean afterZoom) {
        onLockoutResult(afterZoom);
    }

    /** Try again from the lockout screen: the face step again after a face attempt, else from the start. */
    void proceed(boolean afterZoom) {
        onRetry(afterZoom);
    }

    /** Shows the intro over the camera when asked to, then runs next. */
    void showIntroScreen(boolean show, final Runnable next) {
        View background = findViewById(R.id.backgroundColor);
        if (!show || background == null) {
            next.run();
            return;
        }
        background.setAlpha(1f);
        background.setVisibility(View.VISIBLE);
        background.animate().alpha(0f).setDuration(1000).withEndAction(next).start();
    }

    void onCameraPermissionGranted() {
    }

    void onCameraPermissionDenied() {
    }

    void onPreviewReady() {
    }

    void onLockoutResult(boolean afterZoom) {
    }

    void onRetry(boolean zoomOnly) {
    }

    void onBiometricNull() {
    }

    void onCameraError(String message) {
    }

    void onReadyForZoom() {
    }

    void onContextSwitch() {
    }

    void onZoomTimedOut() {
    }

    void onZoomFailed(boolean timedOut) {
    }

    void onFaceCaptured(byte[] faceData, boolean matched, ZoomFaceBiometricMetrics metrics) {
    }

    void onMetricsUpdate(ZoomFaceBiometricMetrics metrics) {
    }

    String getSessionId() {
        return null;
    }

    void retryLastStatus() {
    }

    void onSessionReset() {
    }

    void onUserCancelled() {
    }

    void onZoomReturn() {
    }
}
