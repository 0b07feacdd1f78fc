/*
 * Decides the first screen after launch. handleLaunchIntent checks for an SDK intent, then for
 * intent data to resolve as a Branch link, then falls back to the backup check; SDK launches and
 * successfully resolved Branch links store referral parameters first. Each route ends in one
 * LauncherView call, and a Branch link resumes routing later through onInitFinished.
 */
package com.valvatia.sip.ui.launcher;

import android.app.Activity;
import android.content.Intent;

import com.valvatia.sip.config.R;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.ui.fingerprintscanner.FingerprintScannerActivity;
import com.valvatia.sip.ui.onboarding.OnboardingActivity;
import com.valvatia.sip.ui.pinlockscreen.PinLockScreenActivity;
import com.valvatia.sip.util.DeviceIdentifiers;
import com.valvatia.sip.util.SdkIntents;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import javax.inject.Inject;

@PerComponentScope
public class LauncherPresenter extends BasePresenter<LauncherView> implements Branch.BranchUniversalReferralInitListener {
    private Intent intent;
    private final CivicRepository settings;
    private final DeviceIdentifiers authManager;

    @Inject
    LauncherPresenter(CivicRepository settings, DeviceIdentifiers authManager) {
        this.settings = settings;
        this.authManager = authManager;
    }

    private void routeToBackupOrScreen() {
        // Backup restore is offered only when DeviceIdentifiers reports a changed instance id and
        // a backup exists; if either is missing, routing goes straight to the authentication
        // screen.
        if (authManager.isInstanceIdChanged() && settings.hasBackup()) {
            getView().openBackupRestore();
        } else {
            routeToAuthScreen();
        }
    }

    private void routeToAuthScreen() {
        // Maps the stored method to a screen: null opens OnboardingActivity, the fingerprint
        // literal (the same one OnboardingPresenter writes on fingerprint consent) opens
        // FingerprintScannerActivity, the PIN literal opens PinLockScreenActivity, and any other
        // value leaves targetClass null and shows a generic fatal error.
        String authMethod = settings.getAuthenticationMethod();
        Class targetClass = null;

        if (authMethod == null) {
            targetClass = OnboardingActivity.class;
        } else if ("PREF_KEY_AUTHENTICATION_METHOD_FINGERPRINT".equals(authMethod)) {
            targetClass = FingerprintScannerActivity.class;
        } else if ("PREF_KEY_AUTHENTICATION_METHOD_PIN".equals(authMethod)) {
            targetClass = PinLockScreenActivity.class;
        }

        // A detached view gets no call, so routing after detachView is dropped.
        if (getView() != null) {
            if (targetClass != null)
                getView().openNextScreen(targetClass);
            else
                getView().showFatalError(null);
        }
    }

    void onBackupRestored() {
        routeToAuthScreen();
    }

    @Override
    public void attachView(LauncherView view) {
        super.attachView(view);
        settings.onAppLaunched();
    }

    void handleLaunchIntent(Activity activity, Intent intent) {

        this.intent = intent;

        // check for SDK intent
        if (SdkIntents.isSdkIntent(this.intent)) {
            // store the redirect details
            storeReferralParams(intent.getStringExtra("$redirectURL"), intent.getStringExtra("$scoperequest"));
            // An SDK intent skips the backup check and goes straight to the authentication screen,
            // after its two extras are stored as referral parameters.
            routeToAuthScreen();
            return;
        }

        // check for branch link
        if (intent.getData() != null) {
            // Routing waits for Branch to call onInitFinished on this presenter; returning here
            // keeps the fallback route from also running now.
            Branch.getInstance().initSession(this, intent.getData(), activity);
            return;
        }

        routeToBackupOrScreen();
    }

    @Override
    public void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties
            linkProperties, BranchError error) {
        // Referral parameters are stored only for a successful resolution; on an error or a null
        // object the launch continues to the backup check without them.
        if (error == null && branchUniversalObject != null) {

            String scopeRequest = null, redirectUrl = null;

            if (branchUniversalObject.getMetadata().containsKey("$scoperequest"))
                scopeRequest = (String)branchUniversalObject.getMetadata().get("$scoperequest");

            if (branchUniversalObject.getMetadata().containsKey("$redirectURL"))
                redirectUrl = (String)branchUniversalObject.getMetadata().get("$redirectURL");

            getView().showMessage(R.string.event_scope_request_from_branch);
            storeReferralParams(redirectUrl, scopeRequest);
        }
        routeToBackupOrScreen();
    }

    /**
     * Writes both values as given, possibly null, and always sets the pending-scope-request and
     * launched-by-referral flags to true.
     */
    private void storeReferralParams(String redirectUrl, String scopeRequest) {
        settings.setRedirectUrl(redirectUrl);
        settings.setScopeRequest(scopeRequest);
        settings.setHasPendingScopeRequest(true);
        settings.setLaunchedByReferral(true);
    }
}
