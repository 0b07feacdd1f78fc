/*
 * Checks the platform fingerprint service, fetched from the given context on every call. It holds
 * no state, so any instance gives the same answer for the same device.
 */
package com.valvatia.sip.database;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import javax.inject.Inject;

/**
 * Tells whether the device can lock the app with a fingerprint.
 */
public class KeyManager {

    @Inject
    public KeyManager() {
    }

    /** True when the device has a fingerprint reader and at least one fingerprint enrolled. */
    public boolean isFingerprintSupported(Context context) {
        // getSystemService returns null where the device has no fingerprint feature. The null
        // check comes first, so such devices get false.
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }
}
