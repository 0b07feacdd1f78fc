/*
 * Runs a multi-factor user authentication screen that combines face capture ("Zoom") with optional
 * PIN and fingerprint steps. onCreate checks the SDK status and the per-user secret, then loads
 * the user's AuthManager and effective strategy on a pool thread. Back on the UI thread it picks
 * one path: a camera-permission prompt, a lockout screen, a recently-failed-user screen, or
 * startAuthentication. startAuthentication builds the factor fragments, and onFactorCompleted
 * walks activeFactors until the strategy's factors are all completed. Failures and cancels go
 * through finishAuth, which may schedule a Code task; finishWithStatus then fills a
 * ZoomAuthenticationResult, reports it and returns it as the activity result.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Hosts the whole authentication session for one user. It implements the permission callback so
 * camera permission results come back here. The boolean flags and the
 * completionTask/accessScreenActive pair decide whether any later finish request is acted on or
 * ignored.
 */
@Instrumented
public final class ZoomAuthenticationActivity extends BaseZoomActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Loaded on a background thread in onCreate. It stays null when no user id was passed or
     * AuthManager.forUser threw, and the UI thread then shows the user-must-enroll screen.
     */
    AuthManager                  authManager;
    /**
     * Read from authManager. It chooses which factor fragments setupFactorFragments creates and
     * which completed flags onFactorCompleted requires. A fingerprint failure with fallback
     * narrows it.
     */
    ZoomEffectiveStrategy        effectiveStrategy;
    /**
     * Set once MotionTracker.start has run on the UI thread. finishWithStatus stops the tracker
     * only when this is true.
     */
    boolean cameraStarted;
    /**
     * Passed to EventCache.sendEvent together with the session-started event.
     */
    Runnable             networkCheckTask;
    /**
     * Both listeners are final, so the constructor builds them and they capture this activity.
     */
    final PinFragment.PinListener pinListener;
    final FingerprintFragment.FingerprintCallback fingerprintListener;
    // Lifecycle state flags
    private boolean finished         = false;  // finishWithStatus() has run
    private boolean resultHandled    = false;  // a final outcome has already been chosen
    private boolean zoomActive       = false;  // Zoom session has been started
    private boolean listenerRegistered = false; // BiometricInitializer registered (once per activity)
    private boolean sessionOpen      = false;  // AuthManager session currently open
    private boolean startRequested   = false;  // startAuthentication() has been called — guards against double-start
    /**
     * Holds the exception or camera message behind the most recent internal or camera-error
     * failure.
     */
    private String errorMessage;
    /**
     * One flag per factor, created by createFactorStep. A null flag means the factor is not part
     * of this session, and the completion checks count it as not completed.
     */
    private FactorFlag zoomFactor;
    private FactorFlag pinFactor;
    private FactorFlag fingerFactor;
    /**
     * Pending factors in the order they will be shown. A factor is removed when it completes or,
     * for fingerprint, when it fails with fallback, and onFactorCompleted shows the head of the
     * list next.
     */
    private ArrayList<FactorFlag> activeFactors = new ArrayList<>();
    private PinFragment pinFragment;
    private FingerprintFragment fingerprintFragment;
    private ZoomController zoomFragment;
    private CameraHost cameraController;
    private ZoomAuthenticationResult authResult;
    private ZoomFaceBiometricMetrics faceMetrics;
    /**
     * Both come from the launching intent. In FIDO mode finishWithStatus passes finalStatus by
     * reflection to a static setAuthResults method on the named class.
     */
    private boolean fidoMode = false;
    private String matcherClassName;
    /**
     * Counts metric updates plus face captures, and is copied into the result by finishWithStatus.
     */
    private int frameCount;
    /**
     * Starts as USER_CANCELLED in onCreate and is updated by face capture and timeout. It is the
     * value sent to the FIDO matcher, which can differ from the status the activity finishes with.
     */
    private ZoomAuthenticationStatus finalStatus;
    /**
     * Set by showErrorScreen. A back press or retryLastStatus finishes with it, and while it is
     * set onContextSwitch does nothing.
     */
    private ZoomAuthenticationStatus deferredStatus = null;
    private TabFragment tabFragment;
    private boolean showTabBar = true;
    private String                   authenticationReason;
    /**
     * Created at most once by scheduleCompletion. Until its run sets done, isCompletionPending
     * makes finishWithStatus and startAuthentication return without acting.
     */
    private Code completionTask = null;
    /**
     * Static, so it is shared by every instance of this activity. It is set when a lockout
     * fragment is added and cleared by a back press, onLockoutResult and onRetry.
     */
    static boolean zoomLockShown;
    /**
     * True while the recently-failed-user screen is up. A back press then cancels, and
     * onContextSwitch is ignored.
     */
    boolean fallbackPending = false;
    /**
     * The status finished with when the lockout screen reports shouldFinish. showLockOrFinish
     * replaces it with the failure that led to the lockout.
     */
    private ZoomAuthenticationStatus fallbackStatus = ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION;
    /**
     * Per-factor states that start as UNUSED and are copied into the result by fillAuthResult.
     */
    private ZoomAuthenticatorState zoomState = ZoomAuthenticatorState.UNUSED;
    private ZoomAuthenticatorState pinState = ZoomAuthenticatorState.UNUSED;
    private ZoomAuthenticatorState fingerState = ZoomAuthenticatorState.UNUSED;
    private ZoomFingerprintMetrics fingerprintMetrics;
    private ZoomPinMetrics pinMetrics;
    /**
     * Static flag, true while the result screen from showResultScreen is showing. It counts as a
     * pending completion, so no other finish goes through until the screen's callback or timer
     * clears it.
     */
    private static boolean accessScreenActive;

    /**
     * Builds the three callbacks. Each one uses the captured activity reference to reach private
     * state.
     */
    public ZoomAuthenticationActivity()
    {
        final ZoomAuthenticationActivity activity = this;
        // If the init code succeeded, a device that may not run offline ends the session with
        // NETWORKING_MISSING_IN_DEV_MODE. Otherwise the init state is reset. When the init code
        // did not succeed, nothing happens.
        networkCheckTask = new Runnable() {
            @Override
            public void run() {
                if (ZoomSDK.isInitCodeSuccessful())
                {
                    if (!ZoomSDK.isOfflineAllowed(activity.getApplicationContext()))
                    {
                        activity.finishWithStatus(ZoomAuthenticationStatus.NETWORKING_MISSING_IN_DEV_MODE);
                        return;
                    }
                    ZoomInitializer.resetInitState();
                }
            }
        };
        // A PIN result goes to handlePinResult. When entry starts, a session is opened. If that
        // open throws, the session ends with an internal error and no result screen (error=false).
        pinListener = new PinFragment.PinListener() {
            @Override
            public void onPinResult(boolean succeeded) {
                activity.handlePinResult(succeeded);
            }

            @Override
            public void onPinEntryStarted() {
                try {
                    activity.openSession();
                }
                catch (Exception ex)
                {
                    activity.errorMessage = ex.getMessage();
                    activity.finishAuth(ZoomAuthenticationStatus.FAILED_DUE_TO_INTERNAL_ERROR, false);
                }
            }
        };
        // The fingerprint start opens the session like the PIN path, but an open failure shows the
        // result screen. A success closes the session, marks Finger completed and advances to the
        // next factor.
        fingerprintListener = new FingerprintFragment.FingerprintCallback() {
            @Override
            public void onStarted() {
                try {
                    activity.openSession();
                }
                catch (Exception ex)
                {
                    activity.errorMessage = ex.getMessage();
                    activity.finishAuth(ZoomAuthenticationStatus.FAILED_DUE_TO_INTERNAL_ERROR, true);
                }
            }

            @Override
            public void onFailed(boolean fallbackAllowed) {
                AnalyticsTracker.sendEvent("Auth Fingerprint Failed", null);
                activity.handleFingerprintFailure(fallbackAllowed);
            }

            @Override
            public void onSucceeded(String result) {
                activity.closeSession();
                AnalyticsTracker.sendEvent("Auth Fingerprint Succeeded", null);
                activity.setFactorState("Finger", ZoomAuthenticatorState.COMPLETED);
                activity.onFactorCompleted(activity.fingerFactor);
            }
        };
    }

    /**
     * Idempotent through sessionOpen. The flag is set only after openSession returns, so an open
     * that throws leaves it false and a later call tries again.
     */
    private void openSession() throws Exception
    {
        if (!sessionOpen)
        {
            authManager.openSession(this);
            sessionOpen = true;
        }
    }

    /**
     * The flag is cleared only when closeSession returns normally. A failed close leaves
     * sessionOpen true, so a later openSession call does not reopen.
     */
    private void closeSession()
    {
        if (sessionOpen)
        {
            try {
                authManager.closeSession(this);
                sessionOpen = false;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A success closes the session, marks Pin COMPLETED and advances. A failure marks Pin FAILED
     * and ends with USER_FAILED_AUTHENTICATION, showing the failure screen. The session stays open
     * on failure, so finishAuth does not open another.
     */
    private void handlePinResult(boolean succeeded)
    {
        if (succeeded)
        {
            closeSession();
            AnalyticsTracker.sendEvent("Auth PIN Succeeded", null);
            setFactorState("Pin", ZoomAuthenticatorState.COMPLETED);
            onFactorCompleted(pinFactor);
            return;
        }
        AnalyticsTracker.sendEvent("Auth PIN Failed", null);
        setFactorState("Pin", ZoomAuthenticatorState.FAILED);
        finishAuth(ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION, true);
    }

    /**
     * When fallback is allowed, fingerprint is dropped from the active factors and from the
     * effective strategy, and the next factor is shown without ending authentication. Otherwise
     * the user failure is final.
     */
    private void handleFingerprintFailure(boolean fallbackAllowed)
    {
        setFactorState("Finger", ZoomAuthenticatorState.FAILED);
        if (fallbackAllowed)
        {
            activeFactors.remove(fingerFactor);
            // Example: ZOOM_AND_FINGER_AND_PIN becomes ZOOM_AND_PIN, and any other strategy
            // becomes ZOOM. With ZOOM, onFactorCompleted then needs only the face flag.
            // fingerState stays FAILED in the result.
            effectiveStrategy = effectiveStrategy == ZoomEffectiveStrategy.ZOOM_AND_FINGER_AND_PIN
                    ? ZoomEffectiveStrategy.ZOOM_AND_PIN : ZoomEffectiveStrategy.ZOOM;
            // No factor is completed here; the call shows the next active one.
            onFactorCompleted(null);
            return;
        }
        finishAuth(ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION, true);
    }

    /**
     * Copies the three factor states and their metrics into authResult. finishWithStatus calls
     * this before adding the manager counts and lockout date.
     */
    private void fillAuthResult()
    {
        authResult.setZoomAuthenticatorState(zoomState);
        authResult.setFaceBiometricMetrics(faceMetrics);
        authResult.setFingerprintAuthenticatorState(fingerState);
        authResult.setFingerprintMetrics(fingerprintMetrics);
        authResult.setPinAuthenticatorState(pinState);
        authResult.setPinMetrics(pinMetrics);
    }

    /**
     * Codes are 0 for Zoom, 1 for Pin and 2 for Finger, and onFactorCompleted switches on these
     * numbers. Each call appends to activeFactors, so the order of calls sets the order the
     * factors are shown. An unrecognised name adds nothing.
     */
    private void createFactorStep(String factor)
    {
        switch (factor)
        {
            case "Pin":
                pinFactor = new FactorFlag(1);
                activeFactors.add(pinFactor);
                break;
            case "Zoom":
                zoomFactor = new FactorFlag(0);
                activeFactors.add(zoomFactor);
                break;
            case "Finger":
                fingerFactor = new FactorFlag(2);
                activeFactors.add(fingerFactor);
                break;
        }
    }

    /**
     * With animate=true it first shows the intro screen (if customization enables it), and that
     * screen's callback re-enters with animate=false. Without animation it places the face
     * fragment directly, or after fading out a visible fingerprint icon.
     */
    private void showZoomStep(boolean animate)
    {
        if (animate)
        {
            final ZoomAuthenticationActivity activity = this;
            showIntroScreen(ZoomSDK.customization.showZoomIntro, new Runnable() {
                @Override
                public void run() {
                    activity.showZoomStep(false);
                }
            });
            return;
        }
        AnalyticsTracker.sendEvent("Auth Zoom Started", null);
        if (fingerprintFragment != null)
        {
            if (fingerprintFragment.isVisible()) {
                TextView image = (TextView) findViewById(R.id.fingerprintImage);
                // The fingerprint icon grows from 1x to 2x scale while fading from alpha 1 to 0
                // over 400 ms. Only when that animation ends is the face fragment swapped into
                // authContainer.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(image, "scaleX", 1, 2);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(image, "scaleY", 1, 2);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(image, "alpha", 1, 0);
                AnimatorSet as = new AnimatorSet();
                as.setDuration(400);
                as.playTogether(scaleX, scaleY, alpha);
                as.setInterpolator(new AccelerateDecelerateInterpolator());
                final ZoomAuthenticationActivity activity = this;
                as.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activity.getFragmentManager().beginTransaction().replace(R.id.authContainer, activity.zoomFragment, "Zoom").commit();
                    }
                });
                as.start();
            }
        }
        else
        {
            getFragmentManager().beginTransaction().replace(R.id.authContainer, zoomFragment, "Zoom").commit();
        }
        // Scanning starts right away, even when the fragment swap is still waiting for the
        // fingerprint animation.
        if(cameraController != null)
        {
            cameraController.startScanning();
        }
    }

    /**
     * clearAnimation cancels any running fade on the background, so the 0.9 alpha set next stays
     * in place under the PIN fragment.
     */
    private void showPinUi()
    {
        View bg = findViewById(R.id.backgroundColor);
        bg.clearAnimation();
        bg.setAlpha(0.9f);
        bg.setVisibility(View.VISIBLE);
        AnalyticsTracker.sendEvent("Auth PIN Started", null);
        getFragmentManager().beginTransaction().replace(R.id.authContainer, pinFragment, "Pin").commit();
    }

    /**
     * Shows the fingerprint fragment in authContainer with fade-in/fade-out animations, over the
     * same 0.9-alpha background as the PIN screen.
     */
    private void showFingerprintUi()
    {
        View bg = findViewById(R.id.backgroundColor);
        bg.clearAnimation();
        bg.setAlpha(0.9f);
        bg.setVisibility(View.VISIBLE);
        AnalyticsTracker.sendEvent("Auth Fingerprint Started", null);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.zoom_fade_in, R.animator.zoom_fade_out)
                .replace(R.id.authContainer, fingerprintFragment, "Finger")
                .commit();
    }

    /**
     * Creates the factor flags and fragments for effectiveStrategy. Zoom is always added last, so
     * the order is PIN, then fingerprint, then face. Example: ZOOM_AND_FINGER_AND_PIN gives
     * activeFactors [Pin, Finger, Zoom] and shows the PIN screen first. The ZOOM case turns the
     * tab bar off whatever the customization says.
     */
    private void setupFactorFragments()
    {
        switch(effectiveStrategy)
        {
            case ZOOM:
                showTabBar = false;
                break;
            case ZOOM_AND_PIN:
                createFactorStep("Pin");
                pinFragment = new PinFragment();
                Bundle pinBundle = new Bundle();
                pinFragment.setArguments(pinBundle);
                break;
            case ZOOM_AND_FINGER:
                createFactorStep("Finger");
                fingerprintFragment = new FingerprintFragment();
                Bundle fingerprintBundle = new Bundle();
                fingerprintBundle.putBoolean("zoomEnrollment", false);
                fingerprintFragment.setArguments(fingerprintBundle);
                break;
            case ZOOM_AND_FINGER_AND_PIN:
                createFactorStep("Pin");
                createFactorStep("Finger");
                fingerprintFragment = new FingerprintFragment();
                Bundle fpBundle = new Bundle();
                fpBundle.putBoolean("zoomEnrollment", false);
                fingerprintFragment.setArguments(fpBundle);

                pinFragment = new PinFragment();
                Bundle bundle = new Bundle();
                pinFragment.setArguments(bundle);
                break;
            default:
                break;
        }

        createFactorStep("Zoom");

        if (showTabBar)
        {
            // The tab bar gets a PIN or fingerprint tab only when that factor's flag was created
            // above.
            tabFragment = TabFragment.newInstance(pinFactor != null, fingerFactor != null);
            getFragmentManager().beginTransaction().add(R.id.outerContainer, tabFragment, "Tab").commit();
        }

        // The first screen shown follows the same order as activeFactors: PIN if present, else
        // fingerprint, else the face step with its intro.
        if (pinFragment != null)
        {
            showPinUi();
            if (tabFragment != null)
            {
                tabFragment.selectTab("Pin");
            }
        }
        else if (fingerprintFragment != null)
        {
            showFingerprintUi();
            if (tabFragment != null)
            {
                tabFragment.selectTab("Finger");
            }
        }
        else
        {
            showZoomStep(true);
            if (tabFragment != null)
            {
                tabFragment.selectTab("Zoom");
            }
        }
    }

    /**
     * Pairs each final status with a cached event and an analytics session label. Statuses not
     * listed, such as internal, camera or encryption errors, send nothing from here.
     */
    private void logAndReportStatus(ZoomAuthenticationStatus status)
    {
        switch (status)
        {

            case USER_WAS_AUTHENTICATED:
                EventCache.submit(this, EventType.AUTH_SUCCEEDED, true);
                AnalyticsTracker.startSession("Auth Success");
                break;
            case USER_WAS_AUTHENTICATED_WITH_FALLBACK_STRATEGY:
                EventCache.submit(this, EventType.AUTH_SUCCEEDED, true);
                AnalyticsTracker.startSession("Auth Success - with fallback");
                break;
            case APP_TOKEN_NOT_VALID:
                AnalyticsTracker.startSession("Auth Failed - invalid AppToken");
                break;
            case USER_FAILED_AUTHENTICATION:
                EventCache.submit(this, EventType.AUTH_FAILED, true);
                AnalyticsTracker.startSession("Auth Failed - user failed to authenticate");
                break;
            case USER_FAILED_AUTHENTICATION_AND_WAS_DELETED:
                EventCache.submit(this, EventType.AUTH_FAILED, true);
                AnalyticsTracker.startSession("Auth Failed - user deleted");
                break;
            case AUTHENTICATION_TIMED_OUT:
                EventCache.submit(this, EventType.AUTH_FAILED, true);
                AnalyticsTracker.startSession("Auth Failed - timeout");
                break;
            case SESSION_FAILED_DUE_TO_OS_CONTEXT_SWITCH:
                EventCache.submit(this, EventType.AUTH_FAILED, true);
                AnalyticsTracker.startSession("Auth Failed - context switch");
                break;
            case USER_MUST_ENROLL:
                EventCache.submit(this, EventType.AUTH_ABORTED, true);
                AnalyticsTracker.startSession("Auth Failed - user not enrolled");
                break;
            case USER_CANCELLED:
                EventCache.submit(this, EventType.AUTH_ABORTED, true);
                AnalyticsTracker.startSession("Auth Cancelled - by User");
                break;
            case CAMERA_PERMISSIONS_DENIED:
                EventCache.submit(this, EventType.AUTH_ABORTED, true);
                AnalyticsTracker.startSession("Auth Failed - camera permissions denied");
                break;
            default:
                break;
        }
    }

    /**
     * Marks the given factor completed only if it is still pending, so null or an already-removed
     * factor just re-evaluates. Then it checks the strategy's required flags: either it finishes
     * successfully or it shows the head of activeFactors. Example: with ZOOM_AND_PIN and a PIN
     * success, activeFactors becomes [Zoom], pinComplete is true and zoomComplete is false, so the
     * face step is shown next.
     */
    private void onFactorCompleted(FactorFlag factor)
    {
        if (activeFactors.contains(factor))
        {
            factor.completed = true;
            activeFactors.remove(factor);
            switch (factor.value)
            {
                case 0:
                    zoomState = ZoomAuthenticatorState.COMPLETED;
                    if (tabFragment != null)
                    {
                        tabFragment.markCompleted("Zoom");
                    }
                    break;
                case 1:
                    pinState = ZoomAuthenticatorState.COMPLETED;
                    if (tabFragment != null)
                    {
                        tabFragment.markCompleted("Pin");
                    }
                    break;
                case 2:
                    fingerState = ZoomAuthenticatorState.COMPLETED;
                    if (tabFragment != null)
                    {
                        tabFragment.markCompleted("Finger");
                    }
                    break;
            }
        }

        // A factor never created has a null flag and counts as incomplete, so any strategy that
        // requires it cannot complete.
        boolean zoomComplete = zoomFactor != null && zoomFactor.completed;
        boolean pinComplete = pinFactor != null && pinFactor.completed;
        boolean fingerComplete = fingerFactor != null && fingerFactor.completed;

        boolean complete = false;
        switch (effectiveStrategy)
        {
            case ZOOM:
                complete = zoomComplete;
                break;
            case ZOOM_AND_PIN:
                complete = pinComplete && zoomComplete;
                break;
            case ZOOM_AND_FINGER:
                complete = fingerComplete && zoomComplete;
                break;
            case ZOOM_AND_FINGER_AND_PIN:
                complete = zoomComplete && pinComplete && fingerComplete;
                break;
        }

        if (complete)
        {
            Log.i("ZOOMSDK", "handlesuccess");
            // Only the first completed outcome shows the success screen and schedules completion;
            // resultHandled also blocks finishAuth afterwards.
            if (!resultHandled)
            {
                resultHandled = true;
                ZoomAuthenticationStatus status = ZoomAuthenticationStatus.USER_WAS_AUTHENTICATED;
                // Example: the SDK is configured for THREE_FACTOR, but after a fingerprint
                // fallback the effective strategy is ZOOM_AND_PIN. The success is then reported as
                // USER_WAS_AUTHENTICATED_WITH_FALLBACK_STRATEGY.
                if (ZoomSDK.strategy == ZoomStrategy.THREE_FACTOR && effectiveStrategy != ZoomEffectiveStrategy.ZOOM_AND_FINGER_AND_PIN)
                {
                    status = ZoomAuthenticationStatus.USER_WAS_AUTHENTICATED_WITH_FALLBACK_STRATEGY;
                }
                zoomFragment.showCompleted();
                showResultScreen(status, true);
                // showSuccessScreen picks a 100 ms delay over 0 ms before the completion task
                // starts.
                scheduleCompletion(status, ZoomSDK.customization.showSuccessScreen);
            }

        }
        else
        {
            FactorFlag activeFactor = activeFactors.get(0);
            switch (activeFactor.value)
            {
                case 0:
                    // Before the face step takes the container, a running PIN entry is cancelled
                    // and the fingerprint sensor stops listening.
                    if (pinFragment != null)
                    {
                        pinFragment.cancelEntry();
                    }
                    if(fingerprintFragment != null)
                    {
                        fingerprintFragment.stopListening();
                    }
                    showZoomStep(false);
                    if (tabFragment != null)
                    {
                        tabFragment.selectTab("Zoom");
                    }
                    break;
                case 1:
                    showPinUi();
                    if (tabFragment != null)
                    {
                        tabFragment.selectTab("Pin");
                    }
                    break;
                case 2:
                    showFingerprintUi();
                    if (tabFragment != null)
                    {
                        tabFragment.selectTab("Finger");
                    }
                    break;
            }

        }
    }

    /**
     * Any exception from the manager, including a null manager, counts as a failed check. onCreate
     * then shows the invalid-secret screen.
     */
    private boolean verifyEncryptionSecret(String secret)
    {
        try
        {
            return authManager.verifyEncryptionSecret(this, secret);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Setup order matters: the result objects and views exist before any status check can finish
     * the activity, and the intent extras are read before the background load captures them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_auth);
        authResult = new ZoomAuthenticationResult();
        faceMetrics = new ZoomFaceBiometricMetrics();
        fingerprintMetrics = new ZoomFingerprintMetrics();
        pinMetrics = new ZoomPinMetrics();
        initializeViews();
        // The default outcome, kept when nothing more specific is recorded.
        finalStatus = ZoomAuthenticationStatus.USER_CANCELLED;

        // Runs on the serial executor, so this task and the ActivitySetupTask queued later run in
        // the order submitted.
        AsyncTask task = new EventSendTask(new SessionSetupTask());
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        Intent args = getIntent();
        fidoMode = args.getBooleanExtra("fidoAuthenticator", false);
        matcherClassName = args.getStringExtra("zoomMatcherClassName");

        authenticationReason = args.getStringExtra("authenticationReason");

        handler = new Handler();

        // Extract args outside anonymous class so they are effectively-final for inner class references.
        final String userId = args.getStringExtra("authenticationUserId");
        final String encryptionSecret = args.getStringExtra("applicationPerUserEncryptionSecret");

        // Any SDK status other than INITIALIZED returns here, before the camera or AuthManager is
        // touched. Most such statuses show a deferred APP_TOKEN_NOT_VALID error screen.
        // OFFLINE_SESSIONS_EXCEEDED finishes at once, and DEVICE_INSECURE shows nothing.
        final ZoomSDK.ZoomSDKStatus initStatus = ZoomSDK.getStatus(this);
        if(initStatus != ZoomSDK.ZoomSDKStatus.INITIALIZED)
        {
            switch(initStatus)
            {
                case VERSION_DEPRECATED:
                case NETWORK_ISSUES:
                case NEVER_INITIALIZED:
                case INVALID_TOKEN:
                    showErrorScreen(ZoomAuthenticationStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    break;
                case DEVICE_INSECURE:
                    break;
                case OFFLINE_SESSIONS_EXCEEDED:
                    finishWithStatus(ZoomAuthenticationStatus.OFFLINE_SESSIONS_EXCEEDED);
                    break;
                default:
                    showErrorScreen(ZoomAuthenticationStatus.APP_TOKEN_NOT_VALID, R.string.zoom_token_issue_header, R.string.zoom_token_issue_message, R.string.zoom_sdk_icon_attention_fill);
                    Log.e("ZoomSDK", "SDK STATUS UNHANDLED");
                    break;
            }
            return;
        }
        else if(encryptionSecret == null)
        {
            showErrorScreen(ZoomAuthenticationStatus.ENCRYPTION_SECRET_INVALID, R.string.zoom_encryption_secret_missing_header, R.string.zoom_encryption_secret_missing_message, R.string.zoom_sdk_icon_attention_fill);
            return;
        }

        else if(encryptionRequired && !ZoomConfigCrypto.isConfigLoaded())
        {
            finishAuth(ZoomAuthenticationStatus.ENCRYPTION_KEY_INVALID, false);
            return;
        }

        // When permission is already granted, the camera view is created now without the fade. The
        // later startCamera(true) reuses it and only runs the fade.
        if (getCameraState() == CameraState.GRANTED) {
            try {
                startCamera(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        final ZoomAuthenticationActivity _this = this;
        // The manager lookup runs off the UI thread. If userId is null or forUser throws
        // AuthException, authManager stays null.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {

                try
                {
                    // backgroundThread
                    if(userId != null)
                    {
                        try {
                            authManager = AuthManager.forUser(_this, userId);
                            effectiveStrategy = authManager.getEffectiveStrategy();
                        }
                        catch (AuthManager.AuthException ex)
                        {
                        }
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }

                // uiThread
                _this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished while the background load ran, for
                        // example after a status screen and back press. In that case nothing is
                        // shown.
                        if (_this.isFinishing()) return;
                        try
                        {

                            MotionTracker.start(_this);
                            cameraStarted = true;

                            EventCache.sendEvent(_this, EventType.SESSION_STARTED, true, networkCheckTask);
                            AsyncTask task = new EventSendTask(new ActivitySetupTask(_this));
                            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                            // Proceeds only with a manager, and only if the strategy needs no
                            // fingerprint or fingerprint hardware is available with permission
                            // (granted by default below API 23). Example: ZOOM_AND_FINGER on a
                            // device without fingerprint support shows the user-must-enroll
                            // screen.
                            if (authManager != null && (effectiveStrategy == ZoomEffectiveStrategy.ZOOM || effectiveStrategy == ZoomEffectiveStrategy.ZOOM_AND_PIN
                                    || (FingerprintFragment.isAvailable(_this.getApplicationContext())
                                        && (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(_this.getApplicationContext(), "android.permission.USE_FINGERPRINT") == PackageManager.PERMISSION_GRANTED))))
                            {
                                if (!verifyEncryptionSecret(encryptionSecret))
                                {
                                    showErrorScreen(ZoomAuthenticationStatus.ENCRYPTION_SECRET_INVALID, R.string.zoom_encryption_secret_missing_header, R.string.zoom_encryption_secret_missing_message, R.string.zoom_sdk_icon_attention_fill);
                                    return;
                                }
                                // For face-only sessions the encrypted store is fetched ahead of
                                // time on a pool thread; failures are only printed.
                                if (authManager != null && effectiveStrategy == ZoomEffectiveStrategy.ZOOM)
                                {
                                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                authManager.getEncryptedStore(_this);
                                            }
                                            catch (Exception ex)
                                            {
                                                ex.printStackTrace();
                                            }
                                        }
                                    });
                                }
                                // Checked in this order: missing camera permission, then an active
                                // lock, then a failure within the last two minutes, then a normal
                                // start.
                                if (_this.getCameraState() != CameraState.GRANTED) {

                                    Fragment permissionFragment = new CameraPermissionFragment();
                                    Bundle args = new Bundle();
                                    permissionFragment.setArguments(args);
                                    _this.getFragmentManager().beginTransaction().add(R.id.authContainer, permissionFragment, "CameraPermissions").commit();
                                } else if (_this.isZoomLockActive()) {
                                    zoomLockShown = true;

                                    // The lockout screen counts down to the later of the manager's
                                    // and LockUtils' end times.
                                    Fragment lockoutFragment = LockoutFragment.newInstance(ZoomSessionType.AUTHENTICATE, Math.max(authManager.getLockoutEndTime(), LockUtils.getLockoutEndTime(_this)), false);
                                    _this.getFragmentManager().beginTransaction().add(R.id.authContainer, lockoutFragment, "ZOOM_LOCK").commit();
                                } else if (_this.isUserLockedOut()) {
                                    // Shows the camera behind an info screen that receives the
                                    // last failure time. A back press here cancels, and
                                    // onCameraPermissionGranted clears the flag.
                                    fallbackPending = true;
                                    _this.startCamera(true);
                                    long failTime = authManager.getLastFailureTime();

                                    Fragment lockoutFragment = new UserInfoFragment();
                                    Bundle args = new Bundle();
                                    args.putLong("failTime", failTime);
                                    lockoutFragment.setArguments(args);
                                    _this.getFragmentManager().beginTransaction().add(R.id.authContainer, lockoutFragment, "UserInfo").commit();
                                } else {
                                    _this.startCamera(true);
                                    // startAuthentication runs 50 ms after the camera fade begins,
                                    // on the activity's handler. That lets onDestroy or
                                    // onContextSwitch cancel it.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startAuthentication();
                                        }
                                    }, 50);
                                }
                            } else {
                                _this.showErrorScreen(ZoomAuthenticationStatus.USER_MUST_ENROLL, R.string.zoom_user_not_found_header, R.string.zoom_user_not_found_message, R.string.zoom_sdk_icon_attention_fill);
                            }
                        }
                        catch (Throwable ex)
                        {
                            ErrorReporter.report(ex);
                            _this.finishWithStatus(ZoomAuthenticationStatus.FAILED_DUE_TO_INTERNAL_ERROR);
                            return;
                        }
                    }
                });

            }
        });
    }

    /**
     * Closes the camera session and drops every post on the shared handler, including the
     * result-screen timer and the delayed start. It resets the static accessScreenActive so a
     * later instance is not treated as having a pending completion.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (cameraSession != null)
        {
            cameraSession.close();
            cameraSession = null;
        }
        handler.removeCallbacksAndMessages(null);
        accessScreenActive = false;
        if (cameraController != null)
        {
            cameraController.release();
            cameraController = null;
        }
    }

    /**
     * Ignored once an outcome is chosen. Otherwise the first match wins: a deferred error status,
     * an open lockout screen, the recent-failure screen, a pending permission request, and finally
     * a normal user cancel.
     */
    @Override
    public void onBackPressed() {
        if (resultHandled) return;
        if (deferredStatus != null)
        {
            finishWithStatus(deferredStatus);
        }
        else if (zoomLockShown)
        {
            zoomLockShown = false;
            finishWithStatus(ZoomAuthenticationStatus.USER_CANCELLED);
        }
        else if (fallbackPending)
        {
            fallbackPending = false;
            finishWithStatus(ZoomAuthenticationStatus.USER_CANCELLED);
        }
        else if (permissionRequestPending) {
            permissionRequestPending = false;
            finishWithStatus(ZoomAuthenticationStatus.CAMERA_PERMISSIONS_DENIED);
        }
        else {
            onUserCancelled();
        }
    }

    /**
     * True while a scheduled completion task has not finished its run or the result screen is up.
     * finishWithStatus and startAuthentication both stop on it.
     */
    private boolean isCompletionPending()
    {
        return (completionTask != null && !completionTask.done) || accessScreenActive;
    }

    /**
     * True when the last failure was less than 120000 ms ago. Example: a failure 60000 ms ago
     * returns true, while 130000 ms ago returns false. A time of 0 or less means no failure. An
     * exception, including a null manager, gives false.
     */
    boolean isUserLockedOut()
    {
        try {
            if(authManager.getLastFailureTime() > 0)
            {
                return authManager.getLastFailureTime() + 120000L > System.currentTimeMillis();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Either lock source is enough. If the manager check throws, it counts as unlocked and
     * LockUtils alone decides.
     */
    boolean isZoomLockActive()
    {
        boolean authLock = false;
        try
        {
            authLock = authManager.isLocked();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return authLock || LockUtils.isLockedOut(this);
    }

    /**
     * Acts at most once per activity, and returns without setting finished while a completion is
     * pending. That is why Code sets done and the result screen clears accessScreenActive before
     * they call back in here.
     */
    void finishWithStatus(ZoomAuthenticationStatus status)
    {
        if (finished || isCompletionPending()) return;
        finished = true;

        if (cameraSession != null) {
            cameraSession.close();
            cameraSession = null;
        }
        if (zoomFragment != null)
        {
            zoomFragment.release();
        }

        if(cameraStarted)
        {
            MotionTracker.stop();
        }
        fillAuthResult();

        try
        {
            if(authManager != null)
            {
                // fetch and populate the auth result
                authResult.setEncryptedData(authManager.getEncryptedData());
                authResult.setSessionCount(authManager.getSessionCount());
                authResult.setSuccessCount(authManager.getSuccessCount());
                authResult.setFailureCount(authManager.getFailureCount());
                authResult.setConsecutiveFailureCount(authManager.getConsecutiveFailureCount());
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        long lockTimestamp = LockUtils.getLockoutEndTime(this);
        long authMgrTimestamp = 0;
        if(authManager != null)
        {
            try {
                authMgrTimestamp = authManager.getLockoutEndTime();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // the later of both lockout ends; epoch 0 if it has already passed
        Date late = new Date(Math.max(lockTimestamp, authMgrTimestamp));
        // Example: both sources return 0, or a time already past, so the result gets Date(0). Only
        // a lockout that ends in the future is reported as a real date.
        if (!late.after(new Date()))
        {
            late = new Date(0);
        }
        authResult.setLockoutEndDate(late);
        authResult.setStatus(status);
        authResult.setFrameCount(frameCount);


        logAndReportStatus(status);

        final ZoomAuthenticationActivity activity = ZoomAuthenticationActivity.this;
        // The result intent, finish and transition run on a separate low-priority thread. In FIDO
        // mode it also passes finalStatus, not status, to setAuthResults.
        Thread thr = new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("zoomsdk.signup.authResult", activity.authResult);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(0, R.anim.zoom_activity_finish);
                if (activity.fidoMode) {
                    try {
                        Class clazz = Class.forName(activity.matcherClassName);
                        Method method = clazz.getMethod("setAuthResults", ZoomAuthenticationStatus.class);
                        method.invoke(clazz, activity.finalStatus);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        thr.setPriority(Thread.MIN_PRIORITY);
        thr.start();
    }

    /**
     * Synchronized, and only the first call creates the task; later calls are ignored even with a
     * different status. The post uses a new Handler on the calling thread, separate from the
     * handler field, so onDestroy's removeCallbacksAndMessages does not remove it.
     */
    private synchronized void scheduleCompletion(final ZoomAuthenticationStatus status, boolean waitForSuccess) {
        if (completionTask == null) {
            completionTask = new Code(status);
            final ZoomAuthenticationActivity activity = this;
            // 100 ms when a success or failure screen is configured, otherwise 0 ms, before the
            // task starts on its own low-priority thread.
            final int delay = waitForSuccess ? 100 : 0;
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Thread thr = new Thread(activity.completionTask);
                    thr.setPriority(Thread.MIN_PRIORITY);
                    thr.start();
                }
            }, delay);
        }
    }

    /**
     * Only request code 0 is handled. Exactly one granted result removes the permission fragment
     * and starts authentication. Anything else, including the empty arrays of a cancelled request,
     * finishes with CAMERA_PERMISSIONS_DENIED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionRequestPending = false;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentByTag("CameraPermissions")).commit();
                startAuthentication();
            }
            else {
                finishWithStatus(ZoomAuthenticationStatus.CAMERA_PERMISSIONS_DENIED);
            }
        }
    }

    /**
     * Runs once until onRetry clears startRequested. It returns early while a completion is
     * pending. It creates the camera session and face controller, attaches the session to the
     * camera, and builds the factor fragments. Any Throwable ends with an internal error and the
     * result screen.
     */
    void startAuthentication() {
        if (isCompletionPending()) return;
        if (startRequested) return;
        startRequested = true;

        try
        {
            startCamera(true);
            cameraSession = new CameraSession(this);
            zoomFragment = ZoomController.newInstance(ZoomSessionType.AUTHENTICATE, authenticationReason);

            cameraController.attachSession(cameraSession);

            // The customization sets the tab bar flag here, but setupFactorFragments can still
            // turn it off for the ZOOM strategy.
            if (ZoomSDK.customization.showAuthenticationFactorsTabBar)
            {
                showTabBar = true;
            }
            else
            {
                showTabBar = false;
            }

            setupFactorFragments();
        }
        catch(Throwable ex)
        {
            finishAuth(ZoomAuthenticationStatus.FAILED_DUE_TO_INTERNAL_ERROR, true);
            return;
        }
    }

    /**
     * Clears the recent-failure state so a later back press goes to a normal cancel, then starts
     * authentication.
     */
    @Override
    void onCameraPermissionGranted() {
        fallbackPending = false;
        startAuthentication();
    }

    @Override
    void onCameraPermissionDenied() {
        permissionRequestPending = false;
        finishWithStatus(ZoomAuthenticationStatus.CAMERA_PERMISSIONS_DENIED);
    }

    @Override
    void onPreviewReady() {
    }

    /**
     * Returns the tab bar's height only while the bar is shown, so the preview area can leave room
     * for it; otherwise 0.
     */
    float getPreviewHeight()
    {
        if(showTabBar && tabFragment != null)
        {
            return tabFragment.getView().getHeight();
        }
        return 0;
    }

    /**
     * Creates the camera view at most once per activity. With wait=true the container fades to
     * alpha 1 over 250 ms, and repeat calls only repeat the fade.
     */
    private void startCamera(boolean wait) throws Exception {
        ViewGroup container = (ViewGroup) findViewById(R.id.cameraContainer);
        if(cameraController == null)
        {
            cameraController = CameraHost.createCameraView(container, this);
        }
        if(wait)
        {
            container.animate().alpha(1).setDuration(250).start();
        }
    }

    /**
     * Shows an error fragment but does not finish. The status is kept in deferredStatus for a back
     * press or retryLastStatus.
     */
    void showErrorScreen(ZoomAuthenticationStatus status, int title, int message, int icon)
    {
        deferredStatus = status;
        ErrorFragment errorFragment = ErrorFragment.newInstance(title, message, icon, true);
        getFragmentManager().beginTransaction().add(R.id.authContainer, errorFragment).commit();
    }

    /**
     * The first outcome wins through resultHandled. A user failure opens a session if none is
     * open. With error=true the result screen is shown. Scanning is stopped. With a manager,
     * finishing goes through the completion task; without one, or when any step throws, it
     * finishes directly.
     */
    private void finishAuth(ZoomAuthenticationStatus status, boolean error)
    {
        if(resultHandled) return;
        resultHandled = true;
        try {
            if (status == ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION && !sessionOpen)
            {
                authManager.openSession(this);
                sessionOpen = true;
            }

            if(error){
                showResultScreen(status, false);
            }

            if(cameraController != null)
            {
                try {
                    cameraController.stopScanning();
                } catch (Exception ex) {
                    // ignored
                }
            }
            if (authManager != null)
            {
                // If a result screen was shown, the task's own finishWithStatus returns early
                // while accessScreenActive is true. The screen's callback or 5 s timer then
                // performs the finish with the status passed here.
                scheduleCompletion(status, ZoomSDK.customization.showFailureScreen);
            }
            else
            {
                finishWithStatus(status);
            }
        }
        catch(Exception ex)
        {
            ErrorReporter.report(ex);
            ex.printStackTrace();
            finishWithStatus(status);
        }

    }

    /**
     * shouldFinish ends with the failure that led to the lockout, which defaults to
     * USER_FAILED_AUTHENTICATION. Otherwise the outcome is USER_CANCELLED.
     */
    @Override
    void onLockoutResult(boolean shouldFinish)
    {
        zoomLockShown = false;
        if (shouldFinish)
        {
            finishWithStatus(fallbackStatus);
        }
        else
        {
            finishWithStatus(ZoomAuthenticationStatus.USER_CANCELLED);
        }
    }

    /**
     * Clears the flags that block a second attempt. zoomOnly re-shows the face step with the
     * existing fragments, while otherwise startAuthentication rebuilds the steps.
     */
    @Override
    void onRetry(boolean zoomOnly)
    {
        zoomLockShown = false;
        sessionOpen = false;
        zoomActive = false;
        resultHandled = false;
        startRequested = false;
        if (zoomOnly)
        {
            showZoomStep(false);
            return;
        }
        startAuthentication();
    }

    /**
     * Records a fixed message and ends with an internal error, showing the result screen.
     */
    @Override
    void onBiometricNull() {
        errorMessage = "Biometric object was null";
        finishAuth(ZoomAuthenticationStatus.FAILED_DUE_TO_INTERNAL_ERROR, true);
    }

    /**
     * Keeps the camera's message and ends with FAILED_DUE_TO_CAMERA_ERROR, showing the result
     * screen.
     */
    @Override
    void onCameraError(String message) {
        errorMessage = message;
        finishAuth(ZoomAuthenticationStatus.FAILED_DUE_TO_CAMERA_ERROR, true);
    }

    /**
     * Only the first call marks the face step active and opens a session; a failed open ends with
     * an internal error. zoomActive later decides whether a cancel goes through finishAuth and
     * whether Code collects the audit trail.
     */
    @Override
    void onReadyForZoom() {
        if (!zoomActive) {
            zoomActive = true;
            try {
                if(!sessionOpen)
                {
                    authManager.openSession(this);
                    sessionOpen = true;
                }
            }
            catch(Exception ex)
            {
                errorMessage = ex.getMessage();
                finishAuth(ZoomAuthenticationStatus.FAILED_DUE_TO_INTERNAL_ERROR, true);
            }
        }
        if (ZoomSDK.isOfflineState() && !listenerRegistered) {
            BiometricInitializer.initialize(this);
            listenerRegistered = true;
        }
    }

    /**
     * Ignored while an error screen or the recent-failure screen is up. Otherwise it cancels
     * handler posts, stops the face session, and ends with SESSION_FAILED_DUE_TO_OS_CONTEXT_SWITCH
     * without a result screen before stopping the camera session.
     */
    @Override
    void onContextSwitch() {
        if(deferredStatus == null && !fallbackPending)
        {
            handler.removeCallbacksAndMessages(null);
            if (zoomFragment != null)
            {
                zoomFragment.onContextSwitch();
                zoomFragment.stopSession();
            }
            finishAuth(ZoomAuthenticationStatus.SESSION_FAILED_DUE_TO_OS_CONTEXT_SWITCH, false);
            if (cameraSession != null) {
                cameraSession.stop(true);
            }
        }
    }

    /**
     * A timeout is treated like a face failure, so it may show the lockout screen instead of
     * finishing.
     */
    @Override
    void onZoomTimedOut() {
        AnalyticsTracker.sendEvent("Auth Zoom Timed Out", null);
        setFactorState("Zoom", ZoomAuthenticatorState.FAILED);
        finalStatus = ZoomAuthenticationStatus.AUTHENTICATION_TIMED_OUT;
        showLockOrFinish(finalStatus);
    }

    /**
     * Ends with either a timeout or a user failure; neither path shows the result screen.
     */
    @Override
    void onZoomFailed(boolean timedOut) {
        if (timedOut) {
            finishAuth(ZoomAuthenticationStatus.AUTHENTICATION_TIMED_OUT, false);
        }
        else
        {
            zoomState = ZoomAuthenticatorState.FAILED;
            finishAuth(ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION, false);
        }
    }

    /**
     * Factor names match those used by createFactorStep, and an unknown name changes nothing.
     */
    void setFactorState(String factorType, ZoomAuthenticatorState state)
    {
        switch(factorType)
        {
            case "Zoom":
                zoomState = state;
                break;
            case "Pin":
                pinState = state;
                break;
            case "Finger":
                fingerState = state;
                break;
        }
    }

    /**
     * Shows the lockout screen only when a lock is active, the user is not deleted and the
     * customization enables it. The status is stored for onLockoutResult. If any of these fails,
     * or the screen throws while being built, it ends through finishAuth with the result screen.
     */
    private void showLockOrFinish(ZoomAuthenticationStatus status)
    {
        boolean lockoutQualified = false;

        if (isZoomLockActive() && !authManager.isUserDeleted() && ZoomSDK.customization.showUserLockedScreen) {
            try {
                fallbackStatus = status;
                zoomLockShown = true;
                Fragment lockoutFragment = LockoutFragment.newInstance(ZoomSessionType.AUTHENTICATE, Math.max(authManager.getLockoutEndTime(), LockUtils.getLockoutEndTime(this)), true);
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(R.id.authContainer, lockoutFragment, "ZOOM_LOCK").commit();
                lockoutQualified = true;
            } catch (Exception ex) {
            }
        }
        if (!lockoutQualified) {
            finishAuth(status, true);
        }
    }

    /**
     * A biometric match with LIVENESS_UNDETERMINED counts as a failure. A full success stores the
     * face data, starts SecondCleanupTask and advances to the next factor. Scanning stops after
     * any biometric success, and each capture adds one to frameCount.
     */
    @Override
    void onFaceCaptured(byte[] result, boolean biometricSuccess, ZoomFaceBiometricMetrics biometric)
    {
        faceMetrics = biometric;
        if (biometricSuccess)
        {
            if (faceMetrics.getLiveness() == ZoomLivenessResult.LIVENESS_UNDETERMINED) {
                AnalyticsTracker.sendEvent("Auth Zoom Succeeded, but not proving liveness", null);
                setFactorState("Zoom", ZoomAuthenticatorState.FAILED);
                finalStatus = ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION;
                showLockOrFinish(finalStatus);
            }
            else
            {
                try {
                    AuthManager manager = authManager;
                    manager.getEncryptedStore(this).storeFaceData(result);

                    SecondCleanupTask task = new SecondCleanupTask(this, manager);
                    task.execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                AnalyticsTracker.sendEvent("Auth Zoom Succeeded", null);
                setFactorState("Zoom", ZoomAuthenticatorState.COMPLETED);
                finalStatus = ZoomAuthenticationStatus.USER_WAS_AUTHENTICATED;
                onFactorCompleted(zoomFactor);
            }
            if (cameraController != null) {
                try {
                    cameraController.stopScanning();
                } catch (Exception ex) {
                    // ignored
                }
            }

        } else {
            AnalyticsTracker.sendEvent("Auth Zoom Failed", null);
            setFactorState("Zoom", ZoomAuthenticatorState.FAILED);
            finalStatus = ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION;
            showLockOrFinish(finalStatus);
        }
        frameCount++;
    }

    /**
     * Keeps the latest metrics so fillAuthResult reports the most recent values, and counts the
     * update as a frame.
     */
    @Override
    void onMetricsUpdate(ZoomFaceBiometricMetrics biometric) {
        faceMetrics = biometric;
        frameCount ++;
    }

    /**
     * Tells the fragment whether a success or failure screen is enabled. Example: succeeded=false
     * with showFailureScreen on gives queuedResult true.
     */
    private void showResultScreen(final ZoomAuthenticationStatus status, final boolean succeeded)
    {
        // show results screen if necessary
        boolean queuedResult = succeeded && ZoomSDK.customization.showSuccessScreen;
        queuedResult = queuedResult || !succeeded && ZoomSDK.customization.showFailureScreen;

        final ZoomAuthenticationActivity activity = this;

        // Both the callback and the 5 s timer clear the flag and finish with the same status.
        // Whichever runs second is ignored because finished is already set.
        resultCallback = new ResultFragment.ResultCallback() {
            @Override
            public void onComplete() {
                accessScreenActive = false;
                activity.finishWithStatus(status);
            }
        };

        ResultFragment resultFragment = ResultFragment.newInstance(succeeded, ZoomSessionType.AUTHENTICATE, queuedResult);
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(R.id.authContainer, resultFragment, "Access").commit();
        // finishes after 5s even if the callback never fires
        accessScreenActive = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                accessScreenActive = false;
                activity.finishWithStatus(status);
            }
        }, 5000);
    }

    /**
     * Returns an empty string when the manager, its session or the token lookup fails.
     */
    @Override
    String getSessionId()
    {
        try {
            return authManager.getSession().getSessionToken();
        }
        catch(Exception ex){
            return "";
        }
    }

    /**
     * Finishes with the status of the last error screen.
     */
    @Override
    void retryLastStatus() {
        finishWithStatus(deferredStatus);
    }

    /**
     * Clears the face-active and session flags so onReadyForZoom opens a fresh session when the
     * face step is shown again.
     */
    @Override
    void onSessionReset() {
        zoomActive = false;
        sessionOpen = false;
        showZoomStep(false);
    }

    /**
     * Stops the camera and face sessions first. If the face step was active, the cancel goes
     * through finishAuth and the completion task. Otherwise the activity finishes at once with
     * USER_CANCELLED.
     */
    @Override
    void onUserCancelled() {

        if (cameraSession != null) {
            cameraSession.stop(true);
        }

        if (zoomFragment != null)
        {
            zoomFragment.stopSession();
        }
        if (zoomActive)
        {
            if(zoomFragment != null)
            {
                zoomFragment.cancel();
            }
            finishAuth(ZoomAuthenticationStatus.USER_CANCELLED, false);
            return;
        }
        finishWithStatus(ZoomAuthenticationStatus.USER_CANCELLED);
    }

    /**
     * Completion work that runs on its own thread. It records a success with the manager, attaches
     * encrypted tracking data and the audit trail, releases the face controller, and then finishes
     * with the possibly updated status.
     */
    final class Code implements Runnable
    {
        private ZoomAuthenticationStatus status;
        private boolean done = false;
        private ZoomAuthenticationActivity activity = ZoomAuthenticationActivity.this;

        public Code(ZoomAuthenticationStatus _status)
        {
            status = _status;
        }

        @Override
        public void run() {
            boolean success = status == ZoomAuthenticationStatus.USER_WAS_AUTHENTICATED
                    || status == ZoomAuthenticationStatus.USER_WAS_AUTHENTICATED_WITH_FALLBACK_STRATEGY;

            try {
                if (success) {
                    activity.authManager.recordSuccess(activity);
                    activity.authResult.setAuthenticationData(activity.authManager.getAuthenticationData());
                }
                // Tracking data is encrypted and added only for a success when encryption is
                // required. Exceptions in this block are dropped.
                if(success && activity.encryptionRequired)
                {
                    String data = ZoomConfigCrypto.encryptPayload(MotionTracker.getTrackingData());
                    activity.faceMetrics.setTrackingData(activity, data);
                }
            }
            catch(Exception ex){
            }

            // The audit trail is added only when the face step actually started.
            if (ZoomSDK.isAuditTrailActive() && activity.zoomActive && activity.faceMetrics != null)
            {
                ArrayList trails = new ArrayList<>(Arrays.asList(MotionTracker.getAuditTrail()));
                activity.faceMetrics.setAuditTrail(activity, trails);
            }

            if (activity.zoomFragment != null)
            {
                activity.zoomFragment.release();
            }
            // Example: a USER_FAILED_AUTHENTICATION outcome whose manager reports the user deleted
            // finishes as USER_FAILED_AUTHENTICATION_AND_WAS_DELETED, which is logged as "user
            // deleted".
            if(activity.authManager != null && activity.authManager.isUserDeleted())
            {
                status = ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION_AND_WAS_DELETED;
            }
            // Setting done first stops isCompletionPending from blocking this task's own
            // finishWithStatus call.
            done = true;
            activity.finishWithStatus(status);
        }
    }

    /**
     * Tracks one factor: value is the code from createFactorStep (0 face, 1 PIN, 2 fingerprint),
     * and completed is set by onFactorCompleted.
     */
    static final class FactorFlag
    {
        Boolean completed = false;
        int value;

        public FactorFlag(int _value)
        {
            value = _value;
        }
    }
}
