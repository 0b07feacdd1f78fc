/*
 * Runs one face-verification flow and hands the outcome back to the calling activity as a
 * ZoomVerificationResult inside the result Intent. onCreate checks the SDK status, starts motion
 * tracking, queues setup tasks and then shows a lockout, pre-enrollment or error screen. Callbacks
 * inherited from BaseZoomActivity (capture, timeout, cancel, camera errors, retries) lead to
 * finishWithStatus, sometimes after an access, lockout or error fragment is shown first.
 * finishWithStatus closes the camera, logs an event per status and sets the result at most once,
 * held back while a result screen or the post-success SessionTask is outstanding.
 */
package com.jalvolia.zoom.sdk;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.ViewGroup;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;

@Instrumented
public final class ZoomVerificationActivity extends BaseZoomActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Fragment container that each screen replaces; set to signupContainer in onCreate.
     */
    int containerId;
    /**
     * Status from the last error screen, delivered by back press or retryLastStatus; null while no
     * error screen has been shown.
     */
    private ZoomVerificationStatus pendingStatus = null;
    /**
     * Status delivered when the lockout screen reports showAccess; showStatusScreen overwrites it,
     * while the onCreate lockout path keeps this default.
     */
    private ZoomVerificationStatus lockedStatus = ZoomVerificationStatus.USER_NOT_PROCESSED;
    private PreEnrollFragment preEnrollFragment;
    private ZoomController zoomSession;
    private CameraHost cameraController;
    /**
     * While true, finishWithStatus defers delivery; the result screen's callback clears it and
     * calls finishWithStatus again.
     */
    boolean accessScreenShown = false;
    /**
     * processingComplete blocks showZoomFragment and back presses once finishing or success
     * starts; sdkInitialized makes BiometricInitializer run at most once; successPending holds
     * delivery until SessionTask finishes; cameraStarted gates MotionTracker.stop; sessionActive
     * spans onReadyForZoom to a retry or reset.
     */
    private boolean processingComplete = false, sdkInitialized = false, successPending = false, cameraStarted = false, sessionActive = false;
    /**
     * Incremented on every metrics update and every face capture, and reported in the result.
     */
    private int sessionCount = 0;
    /**
     * Replaced by each metrics or capture callback; starts as an empty instance created in
     * onCreate.
     */
    private ZoomFaceBiometricMetrics faceMetrics;

    /**
     * Set before the result is built so that later finishWithStatus calls deliver nothing.
     */
    private boolean resultDelivered;

    /**
     * Background work run after a successful capture; its completion is what releases the success
     * result.
     */
    @SuppressLint("StaticFieldLeak")
    final class SessionTask extends ContextTask {
        private ZoomVerificationActivity activity = ZoomVerificationActivity.this;

        @Override
        final void doWork() {
            // When encryption is required, the encrypted motion data is stored on the metrics; any
            // failure is swallowed so success is still delivered.
            if (activity.encryptionRequired) {
                try {
                    String parsedConfig = ZoomConfigCrypto.encryptPayload(MotionTracker.getTrackingData());
                    activity.faceMetrics.setTrackingData(activity, parsedConfig);
                } catch (Exception ex) {
                    String message = ex.getMessage();
                }
            }
            // Copying into a new ArrayList turns the fixed-size Arrays.asList view into a
            // resizable list before it is handed to the metrics.
            if (ZoomSDK.isAuditTrailActive() && activity.sessionActive && (activity.faceMetrics != null)) {
               ArrayList sampleList = new ArrayList<>(Arrays.asList(MotionTracker.getAuditTrail()));
               activity.faceMetrics.setAuditTrail(activity, sampleList);
            }
            // The controller is stopped and released only after its data has been gathered above.
            if (activity.zoomSession != null) {
                activity.zoomSession.stopSession();
                activity.zoomSession.release();
            }

        }

        SessionTask() {
            super(null);
        }

        @Override
        protected final void onFinished() {
            // successPending must be cleared first, or the following call would skip delivery; if
            // the result screen is still up, delivery waits for its callback.
            activity.successPending = false;
            activity.finishWithStatus(ZoomVerificationStatus.USER_PROCESSED_SUCCESSFULLY);
        }


    }

    /**
     * Synchronized because UI callbacks and task completions may both call it. Example success
     * trace: capture sets successPending and accessScreenShown; SessionTask finishes, clears
     * successPending and is still blocked; the result-screen callback clears accessScreenShown and
     * delivers. Whichever call finds both flags clear delivers, and resultDelivered turns later
     * calls into no-ops.
     */
    final void finishWithStatus(ZoomVerificationStatus status) {
        synchronized (this) {
            // Set even when delivery is deferred, so the zoom fragment and back handling stop at
            // once.
            this.processingComplete = true;

            if ((!resultDelivered) && (!accessScreenShown) && (!successPending)) {
                Intent intent = new Intent();

                // Anything thrown during cleanup or result building is reported, and setResult and
                // finish still run, possibly with an Intent that has no result extra.
                try{
                    if (cameraSession != null) {
                        this.cameraSession.close();
                        this.cameraSession = null;
                    }

                    if (zoomSession != null) {
                        zoomSession.stopSession();
                    }

                    if (this.cameraStarted) {
                        MotionTracker.stop();
                    }

                    this.resultDelivered = true;



                    // Statuses without a case here, such as internal, camera or encryption
                    // failures, send neither an event nor an analytics entry; APP_TOKEN_NOT_VALID
                    // sends only the analytics entry.
                    switch (status) {
                        case USER_CANCELLED: {
                            EventCache.submit(this, EventType.SESSION_CANCELLED, true);
                            AnalyticsTracker.startSession("Verification Cancelled - by User");
                            break;
                        }

                        case USER_NOT_PROCESSED: {
                            EventCache.submit(this, EventType.SESSION_CANCELLED, true);
                            AnalyticsTracker.startSession("Verification Failed - user not enrolled");
                            break;
                        }

                        case USER_PROCESSED_SUCCESSFULLY: {
                            EventCache.submit(this, EventType.SESSION_SUCCESS, true);
                            AnalyticsTracker.startSession("Verification Success");
                            break;
                        }

                        case VERIFICATION_TIMED_OUT: {
                            EventCache.submit(this, EventType.SESSION_FAILURE, true);
                            AnalyticsTracker.startSession("Verification Failed - timeout");
                            break;
                        }

                        case FAILED_DUE_TO_OS_CONTEXT_SWITCH: {
                            EventCache.submit(this, EventType.SESSION_FAILURE, true);
                            AnalyticsTracker.startSession("Verification Failed - context switch");
                            break;
                        }

                        case CAMERA_PERMISSION_DENIED: {
                            EventCache.submit(this, EventType.SESSION_CANCELLED, true);
                            AnalyticsTracker.startSession("Verification Failed - camera permissions denied");
                            break;
                        }

                        case APP_TOKEN_NOT_VALID: {
                            AnalyticsTracker.startSession("Verification Failed - invalid AppToken");
                            break;
                        }
                    }

                    // Carries the latest metrics and the number of sessions counted so far.
                    ZoomVerificationResult result = new ZoomVerificationResult(status, this.faceMetrics);
                    result.setCountOfZoomSessionsPerformed(this.sessionCount);

                    // Key under which the caller reads the parcelled result.
                    intent.putExtra("zoomsdk.signup.verifyResult", result);

                } catch (Throwable t) {
                    ErrorReporter.report(t);
                }
                // RESULT_OK is set for every outcome; the status inside the extra tells them
                // apart.
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, R.anim.zoom_activity_finish);
            }
        }
    }

    /**
     * Builds the camera session, a VERIFY controller and the camera view inside cameraContainer,
     * then joins them. It needs camera permission, so it runs from onCreate only when already
     * granted, otherwise from the permission result; exceptions go to the caller.
     */
    private void initSession() throws Exception{
        this.cameraSession = new CameraSession(this);

        zoomSession = ZoomController.newInstance(ZoomSessionType.VERIFY, null);

        ViewGroup cameraContainer = (ViewGroup) findViewById(R.id.cameraContainer);
        this.cameraController = CameraHost.createCameraView(cameraContainer, this);
        this.cameraController.attachSession(this.cameraSession);
    }


    /**
     * Remembering the status lets back press or retryLastStatus finish with it after the user
     * reads the error.
     */
    private void showErrorScreen(ZoomVerificationStatus status, int header, int message, int icon) {
        this.pendingStatus = status;
        Fragment fragment = ErrorFragment.newInstance(header, message, icon, false);
        getFragmentManager().beginTransaction().replace(R.id.signupContainer, fragment).commit();
    }

    /**
     * The callback clears accessScreenShown and finishes with the given status. The flag is set
     * right after commit, so a finishWithStatus call made just after this method, as its callers
     * do, waits for the screen.
     */
    private void showAccessFailure(ZoomVerificationStatus status) {
        final ZoomVerificationStatus err = status;
        resultCallback = new ResultFragment.ResultCallback() {

            @Override
            public final void onComplete() {
                final ZoomVerificationActivity ctx = ZoomVerificationActivity.this;
                ctx.accessScreenShown = false;
                ctx.finishWithStatus(err);
            }
        };
        Fragment newFragment = ResultFragment.newInstance(false, ZoomSessionType.VERIFY, ZoomSDK.customization.showFailureScreen);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(this.containerId, newFragment, "Access").commit();
        this.accessScreenShown = true;
    }

    /**
     * In the lockout branch the camera stops and the lockout fragment gets its end time, and the
     * status is kept for onLockoutResult instead of finishing now. Otherwise the failure screen is
     * shown if requested and finishing follows, deferred while that screen is up. An exception in
     * the lockout branch falls back to the second path.
     */
    private void showStatusScreen(ZoomVerificationStatus status, boolean showAccess) {
        if (LockUtils.isLockedOut(this) && ZoomSDK.customization.showUserLockedScreen) {
            if (cameraSession != null) {
                this.cameraSession.stop(false);
            }
            try {
                lockedStatus = status;
                long lockoutEndTime = LockUtils.getLockoutEndTime(this);
                Fragment fragment = new LockoutFragment();
                Bundle args = new Bundle();
                args.putLong("lockout_end_time", lockoutEndTime);
                fragment.setArguments(args);
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(containerId, fragment, "ZOOM_LOCK").commit();
            } catch (Exception ex) {
                ErrorReporter.report(ex);
                if (showAccess) {
                    showAccessFailure(status);
                }
                finishWithStatus(status);
            }
        } else {
            if (showAccess) {
                showAccessFailure(status);
            }
            finishWithStatus(status);
        }
    }

    /**
     * The pre-enrollment screen is skipped only when customization turns it off and the camera is
     * already granted; then the intro leads straight to the zoom fragment.
     */
    private void showPreEnrollment() {
        int state = getCameraState();
        if (!(ZoomSDK.customization.showPreEnrollmentScreen) && (state == CameraState.GRANTED)) {
            final ZoomVerificationActivity activity = this;
            showIntroScreen(ZoomSDK.customization.showZoomIntro, new Runnable() {
                @Override
                public final void run() {
                    activity.showZoomFragment();
                }
            });
        } else {
            preEnrollFragment = PreEnrollFragment.newInstance(state, ZoomSessionType.VERIFY);
            getFragmentManager().beginTransaction().replace(containerId, preEnrollFragment, "PRE_ENROLL").commit();

        }
    }

    /**
     * Needs cameraController from initSession, and does nothing once the activity is finishing or
     * processing has completed.
     */
    private void showZoomFragment() {
        if (!isFinishing() && !processingComplete) {
            this.preEnrollFragment = null;
            this.cameraController.startScanning();
            getFragmentManager().beginTransaction().setCustomAnimations(0, 0).replace(this.containerId, this.zoomSession, "Zoom").commit();
        }
    }



    /**
     * The camera is closed before the status screen is chosen, and the camera view is released
     * afterwards.
     */
    @Override
    final void onContextSwitch() {
        if (this.cameraSession != null) {
            this.cameraSession.close();
            this.cameraSession = null;
        }
        this.showStatusScreen(ZoomVerificationStatus.FAILED_DUE_TO_OS_CONTEXT_SWITCH, false);
        if (this.cameraController != null) {
            this.cameraController.release();
            this.cameraController = null;
        }
    }

    /**
     * Request code 0 is the camera request. Success needs exactly one result equal to 0
     * (PERMISSION_GRANTED); any other shape counts as denial.
     */
    @Override // android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissionRequestPending = false;
        if (requestCode == 0) {
            try {
                // Records that the permission dialog has been shown, whatever the answer.
                SharedPreferences.Editor editor = getSharedPreferences("zoom.sdk.settings", 0).edit();
                editor.putBoolean("cameraPermissionsShown", true);
                editor.apply();
                if (grantResults.length != 1 || grantResults[0] != 0) {
                    finishWithStatus(ZoomVerificationStatus.CAMERA_PERMISSION_DENIED);
                    return;
                }
                initSession();
                preEnrollFragment.onCameraPermissionGranted();

            } catch (Exception e) {
                ErrorReporter.report(e);
                finishWithStatus(ZoomVerificationStatus.FAILED_DUE_TO_INTERNAL_ERROR);
            }
        }
    }

    /**
     * Order of precedence: a pending error status, then a pending permission request (counted as
     * denial), then a normal user cancel.
     */
    @Override // android.app.Activity
    public final void onBackPressed() {
        if (!isFinishing() && !this.processingComplete) {
            if (this.pendingStatus != null) {
                finishWithStatus(this.pendingStatus);
            } else if (this.permissionRequestPending) {
                this.permissionRequestPending = false;
                finishWithStatus(ZoomVerificationStatus.CAMERA_PERMISSION_DENIED);
            } else {
                onUserCancelled();
            }
        }
    }


    @Override // android.app.Activity
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_enroll);
        this.containerId = R.id.signupContainer;
        this.faceMetrics = new ZoomFaceBiometricMetrics();

        try {
            initializeViews();
            ZoomSDK.ZoomSDKStatus code = ZoomSDK.getStatus(this);

            // Only an initialized SDK starts motion tracking and a session; other statuses end or
            // show the token error.
            if (code == ZoomSDK.ZoomSDKStatus.INITIALIZED) {
                MotionTracker.start(this);
                this.cameraStarted = true;
                EventCache.sendEvent(this, EventType.SESSION_START, true, this.networkCheck);
                // Both setup tasks go on SERIAL_EXECUTOR, so they run one after another in the
                // order submitted.
                EventSendTask task = new EventSendTask(new SessionSetupTask());
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);

                task = new EventSendTask(new ActivitySetupTask(this));
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                if (getCameraState() == CameraState.GRANTED) {
                    initSession();
                }

                // Lockout is checked before the encryption config, so a locked-out user sees the
                // lockout screen even without a loaded config.
                if (LockUtils.isLockedOut(this)) {
                    LockoutFragment lockFragment = LockoutFragment.newInstance(ZoomSessionType.VERIFY, LockUtils.getLockoutEndTime(this), false);
                    getFragmentManager().beginTransaction().replace(containerId, lockFragment, "ZOOM_LOCK").commit();
                } else {

                    // A required encryption config that has not been loaded ends the flow before
                    // any screen is shown.
                    if (this.encryptionRequired && !ZoomConfigCrypto.isConfigLoaded()) {
                        finishWithStatus(ZoomVerificationStatus.ENCRYPTION_KEY_INVALID);
                        return;
                    } else {
                        showPreEnrollment();
                    }
                }

            } else {
                // OFFLINE_SESSIONS_EXCEEDED finishes at once; every other status shows the token
                // error screen, whose APP_TOKEN_NOT_VALID status is delivered on back or retry.
                switch (code) {
                    case OFFLINE_SESSIONS_EXCEEDED:
                        finishWithStatus(ZoomVerificationStatus.OFFLINE_SESSIONS_EXCEEDED);
                        break;
                    case INVALID_TOKEN:
                    case NETWORK_ISSUES:
                    case DEVICE_INSECURE:
                    case NEVER_INITIALIZED:
                    case VERSION_DEPRECATED:
                        showErrorScreen(ZoomVerificationStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                        break;
                    default:
                        showErrorScreen(ZoomVerificationStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                        Log.e("ZoomSDK", "SDK STATUS UNHANDLED");
                        break;
                }
            }
        } catch (Throwable ex) {
            // Any failure during setup ends the flow with an internal error.
            ErrorReporter.report(ex);
            finishWithStatus(ZoomVerificationStatus.FAILED_DUE_TO_INTERNAL_ERROR);
        }
    }

    /**
     * Passed along with the session-start event. It acts only when the init code succeeded: it
     * finishes with NETWORKING_MISSING_IN_DEV_MODE if offline use is not allowed, otherwise it
     * resets the init state.
     */
    private Runnable networkCheck = new Runnable() {
        @Override
        public final void run() {
            if (ZoomSDK.isInitCodeSuccessful()) {
                if (!(ZoomSDK.isOfflineAllowed(getApplicationContext()))) {
                    finishWithStatus(ZoomVerificationStatus.NETWORKING_MISSING_IN_DEV_MODE);
                } else {
                    ZoomInitializer.resetInitState();
                }
            }
        }
    };

    @Override // android.app.Activity
    protected final void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // result screen.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.cameraSession != null) {
            this.cameraSession.close();
            this.cameraSession = null;
        }
        if (this.cameraController != null) {
            this.cameraController.release();
            this.cameraController = null;
        }
    }

    @Override
    final void onMetricsUpdate(ZoomFaceBiometricMetrics metrics) {
        this.faceMetrics = metrics;
        // Each metrics update counts as one performed session.
        this.sessionCount++;
    }

    /**
     * On success the lockout is cleared and motion results are attached; undetermined liveness
     * throws and ends up as an internal-error status screen. On failure, showStatusScreen picks
     * the lockout or failure screen. The session count rises even when an exception is caught.
     */
    @Override
    final void onFaceCaptured(byte[] faceData, boolean result, final ZoomFaceBiometricMetrics metrics) {
        this.faceMetrics = metrics;
        try{
            if (result) {
                LockUtils.clearLockout(this);
                faceMetrics.setMotionResult(MotionTracker.getInstance().getResult());
                if (this.faceMetrics.getLiveness() == ZoomLivenessResult.LIVENESS_UNDETERMINED) {
                    throw new RuntimeException("Liveness undetermined on success");
                }
                this.zoomSession.showCompleted();
                this.processingComplete = true;
                // Both flags are set before the task starts, so its onFinished cannot deliver
                // before the result screen exists.
                this.successPending = true;
                SessionTask task = new SessionTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                resultCallback = new ResultFragment.ResultCallback() {
                    @Override
                    public final void onComplete() {
                        ZoomVerificationActivity.this.accessScreenShown = false;
                        ZoomVerificationActivity.this.finishWithStatus(ZoomVerificationStatus.USER_PROCESSED_SUCCESSFULLY);
                    }
                };
                // The result screen appears after 100 ms, but accessScreenShown is set at once
                // below, so a task that finishes within that delay still waits.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        Fragment newFragment = ResultFragment.newInstance(true, ZoomSessionType.VERIFY, ZoomSDK.customization.showSuccessScreen);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(ZoomVerificationActivity.this.containerId, newFragment, "Access").commit();
                    }
                }, 100);
                this.accessScreenShown = true;
            } else {
                showStatusScreen(ZoomVerificationStatus.USER_NOT_PROCESSED, true);
            }

        } catch (Throwable th) {
            ErrorReporter.report(th);
            showStatusScreen(ZoomVerificationStatus.FAILED_DUE_TO_INTERNAL_ERROR, true);
        }
        this.sessionCount++;
    }

    @Override
    final void onZoomReturn() {
        showZoomFragment();
    }

    @Override
    final void onBiometricNull() {
        ZoomVerificationStatus status = ZoomVerificationStatus.FAILED_DUE_TO_INTERNAL_ERROR;
        // The failure screen is shown first, so the following finish is deferred until it is
        // dismissed.
        showAccessFailure(status);
        finishWithStatus(status);
    }

    @Override
    final void onCameraError(String rationale) {
        ZoomVerificationStatus onCameraError = ZoomVerificationStatus.FAILED_DUE_TO_CAMERA_ERROR;
        showAccessFailure(onCameraError);
        finishWithStatus(onCameraError);
    }

    @Override
    final void onZoomTimedOut() {
        this.showStatusScreen(ZoomVerificationStatus.VERIFICATION_TIMED_OUT, true);
    }

    @Override
    final void retryLastStatus() {
        // Delivers whatever status the last error screen stored.
        this.finishWithStatus(this.pendingStatus);
    }

    @Override
    final void onZoomFailed(boolean showAccess) {
        // showAccess maps to a timeout; otherwise the user was not processed.
        if (showAccess) {
            finishWithStatus(ZoomVerificationStatus.VERIFICATION_TIMED_OUT);
        } else {
            finishWithStatus(ZoomVerificationStatus.USER_NOT_PROCESSED);
        }
    }

    @Override // com.jalvolia.zoom.sdk.BaseZoomActivity
    final void onRetry(boolean resetCamera) {
        this.sessionActive = false;
        if (resetCamera) {
            this.zoomSession = ZoomController.newInstance(ZoomSessionType.VERIFY, null);
            showZoomFragment();
        } else {
            showPreEnrollment();
        }
    }

    @Override
    final void onCameraPermissionDenied() {
        finishWithStatus(ZoomVerificationStatus.CAMERA_PERMISSION_DENIED);
    }

    @Override
    final void onReadyForZoom() {
        this.sessionActive = true;
        // In offline state, biometrics are initialized once per activity, on the first ready
        // callback.
        if (ZoomSDK.isOfflineState() && !sdkInitialized) {
            BiometricInitializer.initialize(this);
            sdkInitialized = true;
        }
    }

    @Override
    final void onSessionReset() {
        this.sessionActive = false;
        showZoomFragment();
    }

    @Override
    final void onLockoutResult(boolean showAccess) {
        // showAccess delivers the status held for the lockout screen; dismissing it otherwise
        // counts as a user cancel.
        if (showAccess) {
            finishWithStatus(this.lockedStatus);
        } else {
            finishWithStatus(ZoomVerificationStatus.USER_CANCELLED);
        }
    }

    @Override
    final void onUserCancelled() {
        if (this.cameraSession != null) {
            this.cameraSession.stop(true);
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(null);
        }
        // Before the session is active there is nothing to cancel, so the result is delivered at
        // once.
        if (!this.sessionActive) {
            finishWithStatus(ZoomVerificationStatus.USER_CANCELLED);
            return;
        }
        if (this.zoomSession != null) {
            this.zoomSession.cancel();
        }
        // After cancelling the controller, the finish is wrapped in an EventSendTask on
        // SERIAL_EXECUTOR, so it is ordered after the tasks already queued there.
        EventSendTask task = new EventSendTask(new Runnable() {
            @Override
            public final void run() {
                finishWithStatus(ZoomVerificationStatus.USER_CANCELLED);
            }
        });
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    @Override
    final void onPreviewReady() {

    }

    @Override
    final String getSessionId() {
        return null;
    }
}
