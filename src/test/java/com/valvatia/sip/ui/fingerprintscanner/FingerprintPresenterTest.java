/*
 * Attaches a FingerprintPresenter to a view that logs each callback into calls, and drives
 * Robolectric's fingerprint shadow. With hardware detected and one enrolled fingerprint, a failed
 * and then a successful authentication must report not recognized and then unlocked, in that
 * order. With the shadow left at its defaults, starting to listen must report only that
 * fingerprint is unavailable.
 */
package com.valvatia.sip.ui.fingerprintscanner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.valvatia.sip.database.KeyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

/** The fingerprint lock: an unknown finger is reported, an enrolled one unlocks; no sensor, no lock. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintPresenterTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a fresh presenter and view; calls is an instance field, so each test starts with an
     * empty log.
     */
    private FingerprintPresenter attach() {
        FingerprintPresenter presenter = new FingerprintPresenter(new KeyManager());
        presenter.attachView(new FingerprintScannerView() {
            public void finishUnlocked() { calls.add("unlocked"); }
            public void showNotRecognized() { calls.add("notRecognized"); }
            public void showFingerprintUnavailable() { calls.add("unavailable"); }
            public void showError(CharSequence message) { calls.add("error " + message); }
            public void showMessage(int messageId, boolean copyToClipboard) { }
            public void showMessageDialog(int messageId, boolean copyToClipboard) { }
        });
        return presenter;
    }

    @Test
    public void anEnrolledFingerUnlocksAfterAnUnknownOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Hardware, enrolment and authentication results are all set on the shadow of the
        // application's FingerprintManager.
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        attach().startListening(context);
        sensor.authenticationFails();
        sensor.authenticationSucceeds();
        assertEquals(List.of("notRecognized", "unlocked"), calls);
    }

    @Test
    public void withoutAnEnrolledFingerTheLockIsUnavailable() {
        attach().startListening(RuntimeEnvironment.getApplication());
        assertEquals(List.of("unavailable"), calls);
    }
}
