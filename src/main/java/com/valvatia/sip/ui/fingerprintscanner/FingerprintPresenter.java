/*
 * Runs one fingerprint authentication session at a time. startListening checks support, cancels
 * any earlier session and starts a new one whose callback reports success, a rejected finger or an
 * error to the view. The session is held in cancellationSignal, which stopListening cancels and
 * clears. The activity pairs the two calls with resume and pause.
 */
package com.valvatia.sip.ui.fingerprintscanner;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.database.KeyManager;
import com.valvatia.sip.di.scope.PerComponentScope;

import javax.inject.Inject;

/**
 * Listens for a fingerprint while the lock screen is shown; an enrolled finger unlocks, any other
 * is reported and listening goes on.
 */
@PerComponentScope
public class FingerprintPresenter extends BasePresenter<FingerprintScannerView> {
    private final KeyManager fingerprintHelper;
    private CancellationSignal cancellationSignal;

    @Inject
    FingerprintPresenter(KeyManager fingerprintHelper) {
        this.fingerprintHelper = fingerprintHelper;
    }

    void startListening(Context context) {
        if (!fingerprintHelper.isFingerprintSupported(context)) {
            getView().showFingerprintUnavailable();
            return;
        }
        // Cancels a session that is still running, so a second resume never leaves two
        // authentications open.
        stopListening();
        cancellationSignal = new CancellationSignal();
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        // No crypto object is passed and the flags are 0, so the result only tells whether an
        // enrolled finger matched.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // The finished session is dropped so that a later stopListening does not try to
                // cancel it.
                cancellationSignal = null;
                // The view may be detached before a late callback arrives, which is why each
                // callback checks for null.
                if (getView() != null) getView().finishUnlocked();
            }

            @Override
            public void onAuthenticationFailed() {
                if (getView() != null) getView().showNotRecognized();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling (the screen paused) is no error to show.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED && getView() != null) {
                    getView().showError(errString);
                }
            }
        }, null);
    }

    void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
