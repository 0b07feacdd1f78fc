/*
 * Runs an enrollment session as a queue of steps: setupEnrollmentFlow fills pendingSteps from the
 * customization flags, the camera permission state and ZoomSDK.strategy, and each call to
 * advanceSteps pops one step and shows its fragment, saving the collected PIN, fingerprint
 * template and face data once the queue is empty. Fragment and base-class callbacks such as
 * onFaceCaptured, pinCallback, fingerprintCallback, onSessionReset and onRetry record each
 * factor's outcome and call advanceSteps again. Endings go through failEnrollment or
 * scheduleFinish, which start a FinishRunnable on a background thread that persists the user and
 * attaches tracking data before finishWithResult builds the result intent. The finishPending,
 * accessScreenShown and finished flags make later finish requests return early while one is
 * pending or done.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Activity that runs the enrollment flow: an optional pre-enrollment screen, the face capture,
 * and a fingerprint and/or PIN step depending on the configured strategy.
 */
@Instrumented
public final class ZoomEnrollmentActivity extends BaseZoomActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Created only by initCamera, so it stays null until camera permission is granted;
     * showFragment with the "Zoom" tag dereferences it, so the capture step requires initCamera to
     * have run first.
     */
    private CameraHost cameraManager;
    private PreEnrollFragment preEnrollFragment;
    private ZoomController zoomController;
    private PinFragment2 pinFragment;
    private FingerprintFragment fingerprintFragment;
    private ZoomFaceBiometricMetrics metrics;

    /**
     * Steps still to show, consumed from the front by advanceSteps; onSessionReset and onRetry
     * push ENROLL_ZOOM back to the front to rerun the capture.
     */
    private LinkedList<Code> pendingSteps = new LinkedList<>();
    /**
     * Factor results gathered during the flow and written to the user by saveEnrollment; a
     * fingerprintId of -1 means no fingerprint was captured.
     */
    private String pin = null;
    private String fingerprintTemplate = null;
    private byte[] faceData = null;
    private int fingerprintId = -1;
    private boolean fingerprintEnrolled = false;
    private boolean finishRequested = false;
    /**
     * Set by showErrorScreen; onBackPressed and retryLastStatus finish with this status instead of
     * treating the back press as a cancel.
     */
    private ZoomEnrollmentStatus pendingFailureStatus = null;
    Intent intent;
    private String matcherClassName;
    private ZoomEnrollmentStatus enrollmentResultStatus;
    boolean cancelled = false;
    /**
     * True once onReadyForZoom has run; it decides whether cancellation goes through
     * failEnrollment, whether camera and null-biometric errors show the failure screen, and
     * whether FinishRunnable attaches the audit trail.
     */
    private boolean zoomSessionActive = false;
    /**
     * Makes the offline BiometricInitializer call in onReadyForZoom happen at most once per
     * activity.
     */
    private boolean zoomInitialized = false;
    /**
     * Set only after the SDK status check passes in onCreate, so finishWithResult stops
     * MotionTracker only when it was started.
     */
    private boolean sdkStarted = false;
    /**
     * One-shot flag read by showZoomStep; set when the pre-enrollment screen is left out of the
     * queue.
     */
    private boolean skipZoomIntro = false;
    private boolean lockedOut = false;
    private String failureMessage = "";
    /**
     * Status returned by onLockoutResult when the user picks try again; showLockoutOrFail
     * overwrites the USER_NOT_ENROLLED default with the failure that caused the lockout.
     */
    private ZoomEnrollmentStatus lockoutStatus = ZoomEnrollmentStatus.USER_NOT_ENROLLED;
    /**
     * Per-factor states copied into the ZoomEnrollmentResult; a factor whose step never ran stays
     * UNUSED.
     */
    private ZoomAuthenticatorState zoomState = ZoomAuthenticatorState.UNUSED;
    private ZoomAuthenticatorState pinState = ZoomAuthenticatorState.UNUSED;
    private ZoomAuthenticatorState fingerprintState = ZoomAuthenticatorState.UNUSED;
    private String enrollmentSecretForUserId;
    private boolean fidoAuthenticator = false;
    private boolean finished = false;
    /**
     * View id that every fragment transaction in this activity replaces; set in onCreate before
     * any screen is shown.
     */
    private int containerId;
    /**
     * While the success or failure result screen is up, advanceSteps, failEnrollment,
     * finishWithResult and back presses all return early; the screen's onComplete callback clears
     * it.
     */
    boolean accessScreenShown = false;
    /**
     * Set synchronously by scheduleFinish and cleared by FinishRunnable just before it calls
     * finishWithResult.
     */
    boolean finishPending = false;

    /**
     * Counts face capture results and metric updates; reported as the attempt count in the result.
     */
    private int metricsUpdateCount = 0;

    ZoomUser user;
    /**
     * Background loader started by setupEnrollmentFlow; cancelled in onUserCancelled.
     */
    UserLoadTask userTask;

    /**
     * Kinds of steps queued in pendingSteps, each mapped to one fragment tag by advanceSteps.
     */
    enum Code {
        ENROLL_ZOOM,
        ENROLL_PINCODE,
        ENROLL_FINGERPRINT,
        ENROLL_PRE_ENROLL
    }

    /**
     * Shows the next queued step, or saves the enrollment when the queue is empty; every step
     * callback calls it again, so the queue is drained one screen per call.
     */
    private void advanceSteps() {
        // No new screen may replace a finish in progress or the result screen, so calls made
        // during either are dropped without consuming a step.
        if (finishPending || accessScreenShown || isFinishing()) {
            return;
        }

        if (pendingSteps.size() > 0) {
            // pop removes the head, so the step is gone from the queue while its screen is
            // showing; onZoomReturn relies on this when it peeks at the next step.
            Code step = pendingSteps.pop();

            switch (step) {
                case ENROLL_PRE_ENROLL:
                    AnalyticsTracker.sendEvent("Enroll PreEnroll Started", null);
                    showFragment(preEnrollFragment, "PreEnroll");
                    break;
                case ENROLL_ZOOM:
                    AnalyticsTracker.sendEvent("Enroll Zoom Started", null);
                    showZoomStep();
                    break;
                case ENROLL_PINCODE:
                    AnalyticsTracker.sendEvent("Enroll PIN Started", null);
                    showFragment(pinFragment, "Pin");
                    break;
                case ENROLL_FINGERPRINT:
                    AnalyticsTracker.sendEvent("Enroll Fingerprint Started", null);
                    showFragment(fingerprintFragment, "Finger");
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        } else {
            // An empty queue means every factor step has reported back, so the collected data is
            // committed now.
            saveEnrollment();
        }
    }

    /**
     * Shows the success result screen; when it completes, finishWhenEnrolled waits until the
     * background finish has cleared finishPending before returning USER_WAS_ENROLLED.
     */
    private void showResultSuccess() {
        final ZoomEnrollmentActivity activity = this;

        resultCallback = new ResultFragment.ResultCallback() {
            @Override
            public void onComplete() {
                accessScreenShown = false;
                finishWhenEnrolled(activity);
            }
        };

        ResultFragment fragment = ResultFragment.newInstance(true, ZoomSessionType.ENROLL, ZoomSDK.customization.showSuccessScreen);
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0);
        ft.replace(containerId, fragment, "Access");
        ft.commit();
        // Set after the commit so that the FinishRunnable scheduled just before does not finish
        // the activity while this screen is shown.
        accessScreenShown = true;
    }

    /**
     * When skipZoomIntro is set, the flag is cleared and the intro screen runs first (its
     * visibility comes from showZoomIntro), then the capture fragment; otherwise the capture
     * fragment is shown directly.
     */
    private void showZoomStep() {
        if (skipZoomIntro) {
            skipZoomIntro = false;
        } else {
            showFragment(zoomController, "Zoom");
            return;
        }

        final ZoomEnrollmentActivity activity = this;

        showIntroScreen(ZoomSDK.customization.showZoomIntro, new Runnable() {
            @Override
            public void run() {
                activity.showFragment(activity.zoomController, "Zoom");
            }
        });
    }

    /**
     * Builds the camera session, a fresh enrollment ZoomController and the camera view inside
     * cameraContainer; called from onCreate when permission is already granted and from
     * onRequestPermissionsResult when it is granted later.
     */
    private void initCamera() throws Exception {
        cameraSession = new CameraSession(this);
        zoomController = ZoomController.newInstance(ZoomSessionType.ENROLL, null);
        ViewGroup previewFrameLayout = this.findViewById(R.id.cameraContainer);
        cameraManager = CameraHost.createCameraView(previewFrameLayout, this);
        cameraManager.attachSession(cameraSession);
    }

    /**
     * Builds pendingSteps and starts loading the user. Example: pre-enrollment screen enabled,
     * THREE_FACTOR strategy, fingerprint available gives [PRE_ENROLL, ZOOM, FINGERPRINT, PINCODE];
     * screen hidden, camera granted, TWO_FACTOR, no fingerprint gives [ZOOM, PINCODE]. Any other
     * strategy queues only the face step.
     */
    private void setupEnrollmentFlow() {
        enrollmentSecretForUserId = intent.getStringExtra("enrollmentSecretForUserId");

        String enrollmentUserId = intent.getStringExtra("enrollmentUserId");
        // The user id extra is optional; without it every enrollment uses the same fixed id.
        if (enrollmentUserId == null) {
            enrollmentUserId = "defaultZoomUserId";
        }

        final String userId = enrollmentUserId;

        ZoomStrategy mode = ZoomSDK.strategy;
        int cameraState = getCameraState();

        // The pre-enrollment screen is left out only when the customization hides it and the
        // camera is already granted; without the permission it is always queued, and it receives
        // the camera state.
        if (!ZoomSDK.customization.showPreEnrollmentScreen && cameraState == CameraState.GRANTED) {
            skipZoomIntro = true;
        } else {
            preEnrollFragment = PreEnrollFragment.newInstance(cameraState, ZoomSessionType.ENROLL);
            pendingSteps.add(Code.ENROLL_PRE_ENROLL);
        }

        pendingSteps.add(Code.ENROLL_ZOOM);

        // Two-factor adds exactly one second factor, preferring fingerprint when the device
        // supports it and falling back to PIN.
        if (mode.equals(ZoomStrategy.TWO_FACTOR)) {
            if (FingerprintFragment.isAvailable(this)) {
                fingerprintFragment = new FingerprintFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("zoomEnrollment", true);
                fingerprintFragment.setArguments(arguments);
                pendingSteps.add(Code.ENROLL_FINGERPRINT);
            } else {
                pinFragment = new PinFragment2();
                Bundle arguments = new Bundle();
                pinFragment.setArguments(arguments);
                pendingSteps.add(Code.ENROLL_PINCODE);
            }
        }

        // Three-factor always adds the PIN step and adds fingerprint ahead of it only when
        // supported.
        if (mode.equals(ZoomStrategy.THREE_FACTOR)) {
            if (FingerprintFragment.isAvailable(this)) {
                fingerprintFragment = new FingerprintFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("zoomEnrollment", true);
                fingerprintFragment.setArguments(arguments);
                pendingSteps.add(Code.ENROLL_FINGERPRINT);
            }

            pinFragment = new PinFragment2();
            Bundle arguments = new Bundle();
            pinFragment.setArguments(arguments);
            pendingSteps.add(Code.ENROLL_PINCODE);
        }

        final ZoomEnrollmentActivity activity = this;

        // The user is loaded 2000 ms later on the thread pool unless the session was cancelled
        // first; this runnable sits on the shared handler, so onDestroy and onContextSwitch remove
        // it.
        handler.postDelayed(new Runnable() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void run() {
                if (!cancelled) {
                    userTask = new UserLoadTask(activity, userId) {
                        @Override
                        public void onUserLoaded(ZoomUser result) {
                            if (result != null) {
                                user = result;
                                String encryptionSecret = intent.getStringExtra("applicationPerUserEncryptionSecret");
                                try {
                                    // An encryption setup failure is only printed; the loaded user
                                    // is kept and the flow continues.
                                    user.initEncryption(getApplicationContext(), encryptionSecret);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A null user ends the session with an internal error and no
                                // failure screen.
                                failEnrollment(ZoomEnrollmentStatus.FAILED_DUE_TO_INTERNAL_ERROR, false, "User object is null");
                            }
                        }
                    };
                    userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }, 2000);

        // The first step is shown at once, before the user has loaded; saveEnrollment dereferences
        // user, so a flow that empties the queue before loading finishes fails through its catch
        // block.
        advanceSteps();
    }

    /**
     * Retries every 500 ms until neither a finish nor the result screen is active, then returns
     * USER_WAS_ENROLLED; if FinishRunnable has already finished the activity, finished makes this
     * call return early.
     */
    private static void finishWhenEnrolled(final ZoomEnrollmentActivity activity) {
        if (activity.finishPending || activity.accessScreenShown) {
            // Try again later while the finish task or the result screen is still active.
            final Handler startHapticsHandler = new Handler();
            startHapticsHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWhenEnrolled(activity);
                }
            }, 500);

        } else {
            activity.finishWithResult(ZoomEnrollmentStatus.USER_WAS_ENROLLED);
        }
    }

    /**
     * Writes each collected factor to the user, then schedules the finish and shows the success
     * screen; any throw, including a user that has not loaded, becomes an internal error shown on
     * the failure screen.
     */
    private void saveEnrollment() {
        try {
            if (pin != null) {
                user.savePin(this, pin);
            }

            if (fingerprintId != -1 && fingerprintTemplate != null) {
                user.saveFingerprint(fingerprintId, fingerprintTemplate);
            }

            if (faceData != null) {
                user.saveFaceData(faceData);
            }

            // Written whether or not a fingerprint step ran, so a flow without one stores false.
            user.setFingerprintEnrolled(fingerprintEnrolled);

            if (enrollmentSecretForUserId != null) {
                user.setEnrollmentSecret(enrollmentSecretForUserId);
            }

            scheduleFinish(ZoomEnrollmentStatus.USER_WAS_ENROLLED);
            showResultSuccess();
        } catch (Throwable t) {
            ErrorReporter.report(t);

            failEnrollment(ZoomEnrollmentStatus.FAILED_DUE_TO_INTERNAL_ERROR, true, t.getMessage());
        }
    }

    /**
     * Back does nothing during a finish or on the result screen; on an error screen it returns
     * that screen's status, during a pending permission prompt it returns
     * CAMERA_PERMISSION_DENIED, and otherwise it cancels.
     */
    @Override
    public void onBackPressed() {
        if (finishPending || accessScreenShown) {
            return;
        }

        if (pendingFailureStatus != null) {
            finishWithResult(pendingFailureStatus);
        } else if (permissionRequestPending) {
            permissionRequestPending = false;
            finishWithResult(ZoomEnrollmentStatus.CAMERA_PERMISSION_DENIED);
        } else {
            onUserCancelled();
        }
    }

    /**
     * Receives the entered PIN, marks the PIN factor completed and moves to the next step; the PIN
     * is kept in memory until saveEnrollment writes it.
     */
    final PinFragment2.PinCallback pinCallback = new PinFragment2.PinCallback() {
        @Override
        public void onPinEntered(String pin) {
            if (pinFragment != null) {
                pinFragment.complete();
            }
            pinState = ZoomAuthenticatorState.COMPLETED;
            ZoomEnrollmentActivity.this.pin = pin;
            advanceSteps();
        }
    };

    /**
     * On success the template is stored under the fixed id 0, which is what saveEnrollment needs
     * (id not -1 and template not null) to save it.
     */
    final FingerprintFragment.FingerprintCallback fingerprintCallback = new FingerprintFragment.FingerprintCallback() {
        @Override
        public void onSucceeded(String template) {
            if (fingerprintFragment != null) {
                fingerprintFragment.complete();
            }
            fingerprintState = ZoomAuthenticatorState.COMPLETED;
            AnalyticsTracker.sendEvent("Enroll Fingerprint Succeeded", null);
            ZoomEnrollmentActivity.this.fingerprintId = 0;
            ZoomEnrollmentActivity.this.fingerprintTemplate = template;
            fingerprintEnrolled = true;
            advanceSteps();
        }

        @Override
        public void onFailed(boolean finalAttempt) {
            // Any reported failure, final attempt or not, ends the enrollment with the failure
            // screen.
            fingerprintState = ZoomAuthenticatorState.FAILED;
            AnalyticsTracker.sendEvent("Enroll Fingerprint Failed", null);
            failEnrollment(ZoomEnrollmentStatus.FAILED_BECAUSE_USER_COULD_NOT_VALIDATE_FINGERPRINT, true, "");
        }

        @Override
        public void onRetry() {
        }
    };

    /**
     * Validates SDK state, starts tracking and session setup, prepares the camera if allowed, then
     * checks strategy, lockout, encryption secret and config before building the flow; each failed
     * check shows a screen or fails and returns, and any throw ends as an internal error.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zoom_enroll);

        try {
            metrics = new ZoomFaceBiometricMetrics();
            containerId = R.id.signupContainer;
            initializeViews();

            ZoomSDK.ZoomSDKStatus status = ZoomSDK.getStatus(this);

            // Every status other than INITIALIZED and OFFLINE_SESSIONS_EXCEEDED shows the token
            // issue screen and records APP_TOKEN_NOT_VALID, which a back press then returns.
            switch (status) {
                case NEVER_INITIALIZED:
                    showErrorScreen(ZoomEnrollmentStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    return;
                case INVALID_TOKEN:
                    showErrorScreen(ZoomEnrollmentStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    return;
                case NETWORK_ISSUES:
                    showErrorScreen(ZoomEnrollmentStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    return;
                case DEVICE_INSECURE:
                    showErrorScreen(ZoomEnrollmentStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    return;
                case OFFLINE_SESSIONS_EXCEEDED:
                    failEnrollment(ZoomEnrollmentStatus.OFFLINE_SESSIONS_EXCEEDED, false, "");
                    return;
                case VERSION_DEPRECATED:
                    showErrorScreen(ZoomEnrollmentStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    return;
                case INITIALIZED:
                    break;
                default:
                    showErrorScreen(ZoomEnrollmentStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    Log.e("ZoomSDK", "SDK STATUS UNHANDLED");
                    return;
            }

            // Reached only with an initialized SDK; sdkStarted lets finishWithResult stop the
            // tracker only when this ran.
            MotionTracker.start(this);
            sdkStarted = true;
            EventCache.sendEvent(this, EventType.START, true, networkCheckRunnable);
            // This is the default status recorded for authenticator sessions until a face match
            // succeeds.
            enrollmentResultStatus = ZoomEnrollmentStatus.USER_CANCELLED;
            // Both setup tasks go to the serial executor, so they run one after the other in
            // submission order.
            new EventSendTask(new SessionSetupTask()).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

            new EventSendTask(new ActivitySetupTask(this)).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

            // Without permission the camera is set up later in onRequestPermissionsResult.
            if (getCameraState() == CameraState.GRANTED) {
                initCamera();
            }

            // intent must be assigned before setupEnrollmentFlow, which reads its extras directly.
            intent = getIntent();
            fidoAuthenticator = intent.getBooleanExtra("fidoAuthenticator", false);
            matcherClassName = intent.getStringExtra("zoomMatcherClassName");

            if (ZoomSDK.strategy == null) {
                showErrorScreen(ZoomEnrollmentStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                return;
            }

            // A lockout left from an earlier session shows the lockout screen and stops setup;
            // onLockoutResult then finishes the activity.
            if (LockUtils.isLockedOut(this)) {
                lockedOut = true;
                long lockoutEndTime = LockUtils.getLockoutEndTime(this);
                LockoutFragment lockout = LockoutFragment.newInstance(ZoomSessionType.ENROLL, lockoutEndTime, false);
                FragmentManager fm = this.getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(containerId, lockout, "ZOOM_LOCK");
                ft.commit();
                return;
            }

            String encryptionSecret = intent.getStringExtra("applicationPerUserEncryptionSecret");

            // The per-user encryption secret extra is required; without it the flow never starts
            // and back returns USER_NOT_ENROLLED.
            if (encryptionSecret == null) {
                showErrorScreen(ZoomEnrollmentStatus.USER_NOT_ENROLLED, R.string.zoom_encryption_secret_missing_header, R.string.zoom_encryption_secret_missing_message, R.string.zoom_sdk_icon_attention_fill);
                return;
            }

            // check if encryption required and config loaded before starting flow
            if (encryptionRequired && !ZoomConfigCrypto.isConfigLoaded()) {
                failEnrollment(ZoomEnrollmentStatus.ENCRYPTION_KEY_INVALID, false, "");
                return;
            }

            setupEnrollmentFlow();
        } catch (Throwable t) {
            ErrorReporter.report(t);
            failEnrollment(ZoomEnrollmentStatus.FAILED_DUE_TO_INTERNAL_ERROR, false, t.getMessage());
        }
    }

    /**
     * Only callbacks on the shared handler are removed here; the Handlers created in
     * scheduleFinish and finishWhenEnrolled are separate instances.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (cameraSession != null) {
            cameraSession.close();
            cameraSession = null;
        }

        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }
    }

    /**
     * Handles the result of the camera permission request (request code 0).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The pending flag is cleared for any request code, but only code 0 is handled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequestPending = false;
        if (requestCode != 0) {
            return;
        }

        try {
            // Records in the settings preferences that the camera permission prompt has been
            // shown.
            SharedPreferences sharedPref = getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor spe = sharedPref.edit();
            spe.putBoolean("cameraPermissionsShown", true);
            spe.apply();

            // The grant counts only when exactly one result came back and it is granted.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initCamera();
                // The pre-enrollment fragment is set here because it is always queued when the
                // camera was not granted at setup time.
                preEnrollFragment.onCameraPermissionGranted();
            } else {
                failEnrollment(ZoomEnrollmentStatus.CAMERA_PERMISSION_DENIED, false, "");
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            failEnrollment(ZoomEnrollmentStatus.FAILED_DUE_TO_INTERNAL_ERROR, true, e.getMessage());
        }
    }

    @Override
    void onBiometricNull() {
        // The failure screen is shown only once the capture session has become active.
        failEnrollment(ZoomEnrollmentStatus.FAILED_DUE_TO_INTERNAL_ERROR, zoomSessionActive, "Biometric object was null");
    }

    /**
     * Synchronized so concurrent calls cannot run the offline initializer twice; zoomInitialized
     * keeps it to one run.
     */
    @Override
    synchronized void onReadyForZoom() {
        zoomSessionActive = true;
        if (ZoomSDK.isOfflineState() && !zoomInitialized) {
            BiometricInitializer.initialize(this);
            zoomInitialized = true;
        }
    }

    @Override
    void onPreviewReady() {
    }

    @Override
    void onZoomTimedOut() {
        showLockoutOrFail(ZoomEnrollmentStatus.ENROLLMENT_TIMED_OUT);
    }

    @Override
    void onZoomReturn() {
        // Advances only when the next queued step is another face capture, as queued by
        // onSessionReset or onRetry.
        if (pendingSteps.peek() == Code.ENROLL_ZOOM) {
            advanceSteps();
        }
    }

    @Override
    void retryLastStatus() {
        // Finishes with the status recorded by showErrorScreen.
        finishWithResult(pendingFailureStatus);
    }

    /**
     * Stops the camera, cancels user loading and ends the session; once capture is active the
     * cancel goes through failEnrollment so FinishRunnable still runs, otherwise the activity
     * finishes directly.
     */
    @Override
    void onUserCancelled() {
        if (cameraSession != null) {
            cameraSession.stop(true);
        }
        cancelled = true;
        if (userTask != null) {
            userTask.cancel(true);
        }
        if (handler != null) {
            handler.removeCallbacks(null);
        }

        if (zoomSessionActive) {
            if (zoomController != null) {
                zoomController.cancel();
            }
            failEnrollment(ZoomEnrollmentStatus.USER_CANCELLED, false, "");
        } else {
            finishWithResult(ZoomEnrollmentStatus.USER_CANCELLED);
        }
    }

    @Override
    void onCameraPermissionDenied() {
        finishWithResult(ZoomEnrollmentStatus.CAMERA_PERMISSION_DENIED);
    }

    /**
     * Stops pending callbacks, the controller and the camera, then fails; the finish is posted 100
     * ms later, so the camera view is released before it runs.
     */
    @Override
    void onContextSwitch() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (zoomController != null) {
            zoomController.onContextSwitch();
        }
        if (cameraSession != null) {
            cameraSession.stop(true);
        }
        failEnrollment(ZoomEnrollmentStatus.FAILED_DUE_TO_OS_CONTEXT_SWITCH, false, "");
        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }
    }

    void showZoomFragment() {
        showFragment(zoomController, "Zoom");
    }

    /**
     * Puts the face step back at the head of the queue and shows it immediately.
     */
    @Override
    void onSessionReset() {
        zoomSessionActive = false;
        pendingSteps.addFirst(Code.ENROLL_ZOOM);
        advanceSteps();
    }

    /**
     * Shows the lockout screen only when the user is now locked out and the customization allows
     * it, remembering the status for onLockoutResult; otherwise, or if that throws, the status
     * goes to failEnrollment with the failure screen.
     */
    private void showLockoutOrFail(ZoomEnrollmentStatus status) {
        if (LockUtils.isLockedOut(this) && ZoomSDK.customization.showUserLockedScreen) {
            cameraSession.stop(false);

            try {
                EventCache.submit(this, EventType.FAILURE, true);
                lockoutStatus = status;
                lockedOut = true;
                long lockoutEndTime = LockUtils.getLockoutEndTime(this);

                LockoutFragment lockoutFrag = new LockoutFragment();

                Bundle arguments = new Bundle();
                arguments.putLong("lockout_end_time", lockoutEndTime);

                lockoutFrag.setArguments(arguments);

                FragmentManager fm = this.getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0);
                ft.replace(containerId, lockoutFrag, "ZOOM_LOCK");
                ft.commit();
                return;
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        failEnrollment(status, true, "");
    }

    /**
     * Replaces the container with an error screen without scheduling a finish; the activity stays
     * open until back or retryLastStatus finishes it with the recorded status.
     */
    private void showErrorScreen(ZoomEnrollmentStatus status, int titleResource, int messageResource, int icon) {
        pendingFailureStatus = status;
        ErrorFragment fragment = ErrorFragment.newInstance(titleResource, messageResource, icon, false);
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerId, fragment);
        ft.commit();
    }

    /**
     * Falls back to an empty string when the user is not loaded yet or reading its enrollment data
     * throws.
     */
    @Override
    String getSessionId() {
        try {
            if (this.user != null) {
                return this.user.getEnrollmentData().getSessionId();
            }
        } catch (Exception e) {
        }

        return "";
    }

    @Override
    void onMetricsUpdate(ZoomFaceBiometricMetrics updatedMetrics) {
        this.metrics = updatedMetrics;
        metricsUpdateCount++;
    }

    /**
     * Shows a fragment with a transition picked by tag; tags other than the four used here are
     * ignored.
     */
    private void showFragment(Fragment fragment, String tag) {
        if (tag.equals("PreEnroll")) {
            FragmentManager fm = this.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(containerId, fragment, tag);
            ft.commit();
        } else if (tag.equals("Zoom")) {
            // The Zoom branch starts camera scanning before the swap and drops the pre-enrollment
            // fragment reference, since that screen is not shown again after this point.
            cameraManager.startScanning();
            FragmentManager fm = this.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(0, 0);
            ft.replace(containerId, fragment, tag);
            ft.commit();
            preEnrollFragment = null;
        } else if (tag.equals("Finger")) {
            // Fingerprint and PIN screens sit over a 0.9-alpha background overlay made visible
            // here.
            View backgroundView = findViewById(R.id.backgroundColor);
            backgroundView.clearAnimation();
            backgroundView.setAlpha(0.9f);
            backgroundView.setVisibility(View.VISIBLE);

            FragmentManager fm = this.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.animator.zoom_fade_in, R.animator.zoom_fade_out);
            ft.replace(containerId, fragment, tag);
            ft.commit();
        } else if (tag.equals("Pin")) {
            View backgroundView = findViewById(R.id.backgroundColor);
            backgroundView.clearAnimation();
            backgroundView.setAlpha(0.9f);
            backgroundView.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = this.getFragmentManager();

            // When the PIN follows a fingerprint screen, the fingerprint image first grows to
            // twice its size and fades out over 400 ms, and the PIN fragment slides in only after
            // that animation ends.
            Fragment currentFragment = fragmentManager.findFragmentByTag("Finger");

            if (currentFragment != null) {
                final TextView finger = findViewById(R.id.fingerprintImage);

                // animation
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(finger, "scaleX", 1f, 2f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(finger, "scaleY", 1f, 2f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(finger, "alpha", 1f, 0f);
                AnimatorSet set = new AnimatorSet();
                set.setDuration(400);
                set.playTogether(scaleX, scaleY, alpha);
                set.setInterpolator(new AccelerateDecelerateInterpolator());

                final ZoomEnrollmentActivity activity = this;
                final Fragment finalFragment = fragment;
                final String finalString = tag;

                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        FragmentManager fm = activity.getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.setCustomAnimations(R.animator.zoom_enter_right, R.animator.zoom_exit_left);
                        ft.replace(activity.containerId, finalFragment, finalString);
                        ft.commit();
                    }
                });
                set.start();
            } else {
                FragmentManager fm = this.getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.animator.zoom_fade_in, R.animator.zoom_fade_out);
                ft.replace(containerId, fragment, tag);
                ft.commit();
            }
        }
    }

    @Override
    void onLockoutResult(boolean tryAgain) {
        lockedOut = false;

        if (tryAgain) {
            finishWithResult(lockoutStatus);
        } else {
            finishWithResult(ZoomEnrollmentStatus.USER_CANCELLED);
        }
    }

    /**
     * Shows the failure result screen; its onComplete clears accessScreenShown and finishes with
     * the given status.
     */
    private void showFailureScreen(final ZoomEnrollmentStatus status) {
        final ZoomEnrollmentActivity activity = this;

        resultCallback = new ResultFragment.ResultCallback() {
            @Override
            public void onComplete() {
                accessScreenShown = false;
                activity.finishWithResult(status);
            }
        };

        ResultFragment fragment = ResultFragment.newInstance(false, ZoomSessionType.ENROLL, ZoomSDK.customization.showFailureScreen);
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0);
        ft.replace(containerId, fragment, "Access");
        ft.commit();
        accessScreenShown = true;
    }

    /**
     * Synchronized because FinishRunnable calls it from a background thread. Releases the camera,
     * controller and tracker, submits the event and analytics session for the status, and returns
     * a ZoomEnrollmentResult with factor states, metrics and attempt count; finished makes later
     * calls return early.
     */
    synchronized void finishWithResult(final ZoomEnrollmentStatus status) {
        if (finished || finishPending || accessScreenShown) {
            return;
        }

        Intent result = new Intent();

        try {
            if (this.cameraSession != null) {
                cameraSession.close();
                this.cameraSession = null;
            }

            if (zoomController != null) {
                zoomController.release();
            }

            if (sdkStarted) {
                MotionTracker.stop();
            }

            // Set before reporting, so a throw in the steps below still blocks a second finish.
            finished = true;

            // Statuses not listed, such as FAILED_DUE_TO_INTERNAL_ERROR or
            // FAILED_DUE_TO_CAMERA_ERROR, submit no event and start no analytics session;
            // APP_TOKEN_NOT_VALID starts a session only.
            switch (status) {
                case USER_WAS_ENROLLED:
                    EventCache.submit(this, EventType.SUCCESS, true);
                    AnalyticsTracker.startSession("Enroll Success");
                    break;
                case USER_WAS_ENROLLED_WITH_FALLBACK_STRATEGY:
                    EventCache.submit(this, EventType.SUCCESS, true);
                    AnalyticsTracker.startSession("Enroll Success - with fallback");
                    break;
                case ENROLLMENT_TIMED_OUT:
                    EventCache.submit(this, EventType.FAILURE, true);
                    AnalyticsTracker.startSession("Enroll Failed - timeout");
                    break;
                case FAILED_DUE_TO_OS_CONTEXT_SWITCH:
                    EventCache.submit(this, EventType.FAILURE, true);
                    AnalyticsTracker.startSession("Enroll Failed - context switch");
                    break;
                case FAILED_BECAUSE_USER_COULD_NOT_VALIDATE_FINGERPRINT:
                    EventCache.submit(this, EventType.FAILURE, true);
                    AnalyticsTracker.startSession("Enroll Failed - could not validate fingerprint");
                    break;
                case APP_TOKEN_NOT_VALID:
                    AnalyticsTracker.startSession("Enroll Failed - invalid AppToken");
                    break;
                case USER_CANCELLED:
                    EventCache.submit(this, EventType.CANCEL, true);
                    AnalyticsTracker.startSession("Enroll Cancelled - by User");
                    break;
                case USER_NOT_ENROLLED:
                    EventCache.submit(this, EventType.CANCEL, true);
                    AnalyticsTracker.startSession("Enroll Failed - user not enrolled");
                    break;
                case CAMERA_PERMISSION_DENIED:
                    EventCache.submit(this, EventType.CANCEL, true);
                    AnalyticsTracker.startSession("Enroll Failed - camera permissions denied");
                    break;
            }

            ZoomEnrollmentResult intentResult = new ZoomEnrollmentResult();
            intentResult.setZoomState(zoomState);

            // If we have metrics, put them in the result even if there was a failure...
            intentResult.setMetrics(metrics);

            intentResult.setFingerprintState(fingerprintState);
            intentResult.setPinState(pinState);
            intentResult.setStatus(status);
            intentResult.setAttemptCount(metricsUpdateCount);
            result.putExtra("zoomsdk.signup.enrollResult", intentResult);
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }

        // Reached even when building the result threw, so the caller can get RESULT_OK without the
        // result extra.
        setResult(RESULT_OK, result);
        finish();

        overridePendingTransition(0, R.anim.zoom_activity_finish);

        // Also reports the status to the class named by the zoomMatcherClassName extra by calling
        // its setEnrollResults method through reflection; failures are only printed.
        if (fidoAuthenticator) {
            try {
                Class<?> clazz = Class.forName(matcherClassName);
                Method toInvoke = clazz.getMethod("setEnrollResults", ZoomEnrollmentStatus.class);
                toInvoke.invoke(clazz, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The boolean only decides whether the failure screen is shown before the delayed finish; the
     * call is dropped if a finish or result screen is already active, and if showing the screen
     * throws the activity finishes at once.
     */
    void failEnrollment(ZoomEnrollmentStatus status, boolean biometricMatched, String message) {
        if (finishPending || accessScreenShown) {
            return;
        }

        this.failureMessage = message;
        try {
            if (biometricMatched) {
                showFailureScreen(status);
            }
            scheduleFinish(status);
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.getMessage();
            finishWithResult(status);
        }
    }

    /**
     * Try again rebuilds the controller and reruns only the face step; otherwise
     * setupEnrollmentFlow runs again.
     */
    @Override
    void onRetry(boolean tryAgain) {
        lockedOut = false;
        zoomSessionActive = false;

        if (tryAgain) {
            zoomController = ZoomController.newInstance(ZoomSessionType.ENROLL, null);
            pendingSteps.addFirst(Code.ENROLL_ZOOM);
            advanceSteps();
            return;
        }

        setupEnrollmentFlow();
    }

    /**
     * A match clears the lockout and attaches the motion result; undetermined liveness still fails
     * with the screen, while any other liveness keeps the face data and advances. A mismatch goes
     * to the lockout-or-fail path. Each call adds one attempt.
     */
    @Override
    void onFaceCaptured(byte[] faceData, boolean matched, ZoomFaceBiometricMetrics metrics) {
        this.metrics = metrics;

        if (matched) {
            zoomState = ZoomAuthenticatorState.COMPLETED;

            LockUtils.clearLockout(this);

            metrics.setMotionResult(MotionTracker.getInstance().getResult());

            if (metrics.getLiveness() == ZoomLivenessResult.LIVENESS_UNDETERMINED) {
                AnalyticsTracker.sendEvent("Enroll Zoom Succeeded, but not proving liveness", null);
                ErrorReporter.report(new RuntimeException("Should not be able to complete enrollment without proving liveness."));
                failEnrollment(ZoomEnrollmentStatus.FAILED_DUE_TO_INTERNAL_ERROR, true, "");
            } else {
                AnalyticsTracker.sendEvent("Enroll Zoom Succeeded", null);
                enrollmentResultStatus = ZoomEnrollmentStatus.USER_WAS_ENROLLED;
                this.faceData = faceData;

                // The controller shows a completed state when this was the last step, and a
                // next-step state when more steps remain.
                if (pendingSteps.size() == 0) {
                    zoomController.showCompleted();
                } else {
                    zoomController.showNextStep();
                }

                advanceSteps();
            }

            // Scanning stops for every matched capture, whether it passed the liveness check or
            // not.
            if (this.cameraManager != null) {
                cameraManager.stopScanning();
            }
        } else {
            zoomState = ZoomAuthenticatorState.FAILED;
            showLockoutOrFail(ZoomEnrollmentStatus.USER_NOT_ENROLLED);
            AnalyticsTracker.sendEvent("Enroll Zoom Succeeded, but not proving liveness", null);
        }

        metricsUpdateCount++;
    }

    @Override
    void onZoomFailed(boolean timedOut) {
        // Neither path shows the failure screen; only a failure that is not a timeout marks the
        // face factor failed.
        if (timedOut) {
            failEnrollment(ZoomEnrollmentStatus.ENROLLMENT_TIMED_OUT, false, "");
        } else {
            zoomState = ZoomAuthenticatorState.FAILED;
            failEnrollment(ZoomEnrollmentStatus.USER_NOT_ENROLLED, false, "");
        }
    }

    @Override
    void onCameraError(String message) {
        // Shows the failure screen only once capture is active.
        failEnrollment(ZoomEnrollmentStatus.FAILED_DUE_TO_CAMERA_ERROR, zoomSessionActive, message);
    }

    /**
     * Arms a single finish: after 100 ms a minimum-priority thread runs FinishRunnable; calls
     * while one is pending do nothing.
     */
    private void scheduleFinish(final ZoomEnrollmentStatus status) {
        if (!finishPending) {
            final ZoomEnrollmentActivity activity = this;

            final Handler startHapticsHandler = new Handler();
            startHapticsHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Thread t = new Thread(activity.new FinishRunnable(status));
                    t.setPriority(Thread.MIN_PRIORITY);
                    t.start();
                }
            }, 100);

            // Set right away rather than inside the posted runnable, so calls made during the 100
            // ms delay are ignored too.
            finishPending = true;
        }
    }

    /**
     * Finish work done off the UI thread: it persists the user and encrypts tracking data on
     * success, attaches the audit trail when the capture session became active, releases the
     * controller and then calls finishWithResult. Any exception returns
     * FAILED_DUE_TO_INTERNAL_ERROR instead.
     */
    final class FinishRunnable implements Runnable {
        private ZoomEnrollmentActivity activity;
        private final ZoomEnrollmentStatus status;

        public FinishRunnable(ZoomEnrollmentStatus status) {
            this.activity = ZoomEnrollmentActivity.this;
            this.status = status;
        }

        @Override
        public void run() {
            try {
                // Both enrolled outcomes count as success; only they persist the user or attach
                // the encrypted tracking data.
                boolean userWasEnrolled = status == ZoomEnrollmentStatus.USER_WAS_ENROLLED
                        || status == ZoomEnrollmentStatus.USER_WAS_ENROLLED_WITH_FALLBACK_STRATEGY;

                if (userWasEnrolled) {
                    activity.user.persist(activity);
                }

                if (encryptionRequired && userWasEnrolled) {
                    String motionCoreContent = MotionTracker.getTrackingData();
                    String encrypted = ZoomConfigCrypto.encryptPayload(motionCoreContent);
                    activity.metrics.setTrackingData(activity, encrypted);
                }

                if (ZoomSDK.isAuditTrailActive() && activity.zoomSessionActive && activity.metrics != null) {
                    ArrayList motionCoreAuditTrail = new ArrayList<>(Arrays.asList(MotionTracker.getAuditTrail()));
                    activity.metrics.setAuditTrail(activity, motionCoreAuditTrail);
                }

                if (activity.zoomController != null) {
                    activity.zoomController.release();
                }

                // Must be cleared first, or finishWithResult would see the pending finish and
                // return without finishing.
                activity.finishPending = false;
                activity.finishWithResult(status);
            } catch (Exception e) {
                ErrorReporter.report(e);
                activity.finishPending = false;
                activity.finishWithResult(ZoomEnrollmentStatus.FAILED_DUE_TO_INTERNAL_ERROR);
            }
        }
    }

    /**
     * Passed to EventCache.sendEvent in onCreate; after a successful init code it finishes with
     * NETWORKING_MISSING_IN_DEV_MODE when offline use is not allowed, otherwise it resets the
     * initializer state, and it does nothing when the init code failed.
     */
    private Runnable networkCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (ZoomSDK.isInitCodeSuccessful()) {
                if (!ZoomSDK.isOfflineAllowed(getApplicationContext())) {
                    finishWithResult(ZoomEnrollmentStatus.NETWORKING_MISSING_IN_DEV_MODE);
                } else {
                    ZoomInitializer.resetInitState();
                }
            }
        }
    };
}
