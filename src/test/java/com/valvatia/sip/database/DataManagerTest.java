/*
 * Checks that DataManager values persist across new instances on the same context until clear is
 * called, and that KeyManager reports fingerprint support from the shadowed FingerprintManager. A
 * new DataManager on the same context models a restarted app reading stored values.
 */
package com.valvatia.sip.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theChosenLockAndThePendingCodeCheckOutliveARestartUntilCleared() {
        DataManager before = new DataManager(context);
        before.setAuthenticationMethod("PREF_KEY_AUTHENTICATION_METHOD_PIN");
        before.setPhoneNumber("44@7700900123");
        before.setVerificationId("v-1");

        // A second instance reads what the first wrote, so the values are held outside the object.
        DataManager after = new DataManager(context);
        assertEquals("PREF_KEY_AUTHENTICATION_METHOD_PIN", after.getAuthenticationMethod());
        assertEquals("44@7700900123", after.getPhoneNumber());
        assertEquals("v-1", after.getVerificationId());

        after.clear();
        // After clear, a fresh instance gets null for the method.
        assertNull(new DataManager(context).getAuthenticationMethod());
    }

    @Test
    public void fingerprintLockNeedsAReaderWithAnEnrolledFingerprint() {
        ShadowFingerprintManager shadow = Shadow.extract(context.getSystemService(FingerprintManager.class));
        shadow.setIsHardwareDetected(true);
        // Hardware alone is not enough: with zero enrolled fingerprints support is false, and with
        // one it is true.
        shadow.setDefaultFingerprints(0);
        assertFalse(new KeyManager().isFingerprintSupported(context));

        shadow.setDefaultFingerprints(1);
        assertTrue(new KeyManager().isFingerprintSupported(context));
    }
}
