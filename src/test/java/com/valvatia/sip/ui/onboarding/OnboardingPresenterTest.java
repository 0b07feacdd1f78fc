/*
 * Drives OnboardingPresenter through a view that records each call as a short string in calls,
 * with a UiHub supplying the prefs, the hub and a backend server. attach() builds the presenter,
 * attaches the recording view and idles so the work queued on attach has run before a test acts.
 * The tests then compare the recorded call sequence and the authentication method stored in the
 * hub.
 */
package com.valvatia.sip.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.valvatia.sip.database.KeyManager;
import com.valvatia.sip.ui.UiHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Onboarding: the legal config comes from the backend, consent is sent, then the lock is chosen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPresenterTest {
    private UiHub ui;
    /**
     * JUnit makes a new test instance for every test method, so each test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ui = new UiHub();
    }

    @After
    public void tearDown() {
        ui.close();
    }

    private OnboardingPresenter attach() {
        OnboardingPresenter presenter = new OnboardingPresenter(new KeyManager(), ui.prefs, ui.hub);
        presenter.attachView(new OnboardingView() {
            public void openDashboard() { calls.add("dashboard"); }
            public void showMessage(int messageId, boolean copyToClipboard) { }
            public void showMessageDialog(int messageId, boolean copyToClipboard) { }
            public void openCreatePin() { calls.add("createPin"); }
            public void showErrorDialog(String message) { calls.add("error " + message); }
            public void openUrl(String s) { calls.add("url " + s); }
            public void disableFingerprintOption() { calls.add("noFingerprint"); }
            public void showNoInternetDialog() { calls.add("noInternet"); }
        });
        // Runs the work queued by attachView, so the legal config has loaded (or failed) before
        // the test opens any link.
        UiHub.idle();
        return presenter;
    }

    @Test
    public void fingerprintConsentMakesFingerprintTheLockAndOpensTheDashboard() {
        OnboardingPresenter presenter = attach();
        presenter.openTerms();
        presenter.onFingerprintConsent();
        UiHub.idle();
        // The expected terms URL is the server's base URL followed by "terms".
        assertEquals(List.of("url " + ui.server.url() + "terms", "dashboard"), calls);
        assertEquals("PREF_KEY_AUTHENTICATION_METHOD_FINGERPRINT", ui.hub.getAuthenticationMethod());
    }

    @Test
    public void passcodeConsentOpensPinCreationAndADeviceWithoutFingerprintsLosesThatOption() {
        OnboardingPresenter presenter = attach();
        // As the asserted list shows, this records noFingerprint before the consent leads to
        // createPin.
        presenter.checkConnectivity(ui.context);
        presenter.onPasscodeConsent();
        UiHub.idle();
        assertEquals(List.of("noFingerprint", "createPin"), calls);
        // Choosing a passcode leaves the authentication method unset, while fingerprint consent
        // stores it at once.
        assertNull(ui.hub.getAuthenticationMethod());
    }

    @Test
    public void offlineTheLegalLinksWaitAndARetryIsOffered() {
        ConnectivityManager cm = (ConnectivityManager) ui.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to any code that asks
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        OnboardingPresenter presenter = attach();
        presenter.openPrivacyPolicy();
        assertEquals("noInternet", calls.get(0));
        // Two calls in order: the offline dialog first, then the error from opening the privacy
        // policy without a loaded legal config.
        assertEquals("error Could not open Privacy Policy. Legal config has failed to load", calls.get(1));
    }
}
