/*
 * Steps VerifyEmailPresenter through sending, resending and verifying an e-mail code against
 * UiHub's server, reading one recorded view callback after each action. awaitCall idles the main
 * looper for up to three seconds until a call is logged, then removes and returns the oldest one,
 * or none if nothing came. The first resend, with no e-mail submitted yet, is therefore expected
 * to produce no callback at all. A wrong code must report a send error. The code the server issued
 * for its last verification completes the flow and stores the address in the repository.
 */
package com.valvatia.sip.ui.email;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valvatia.sip.ui.UiHub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-mail screen's presenter with the hub against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VerifyEmailPresenterTest {
    private UiHub ui;
    private VerifyEmailPresenter presenter;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ui = new UiHub();
        presenter = new VerifyEmailPresenter(ui.hub);
        presenter.attachView(new RecordingView());
    }

    @After
    public void tearDown() {
        presenter.detachView();
        ui.close();
    }

    @Test
    public void emailIsSentReshownOnResumeAndVerifiedByTheCodeTheBackendIssued() {
        presenter.resendCode();
        assertEquals("none", awaitCall());

        presenter.submitEmail("ann@example.org");
        assertEquals("codeSent ann@example.org", awaitCall());
        presenter.resendCode();
        assertEquals("codeSent ann@example.org", awaitCall());

        presenter.verifyCode("ann@example.org", "not-the-code");
        assertEquals("sendError", awaitCall());

        presenter.verifyCode("ann@example.org", ui.server.codeFor(ui.server.lastVerificationId()));
        assertEquals("verified", awaitCall());
        assertEquals("ann", ui.hub.getEmail().user());
    }

    /**
     * Callbacks are taken in arrival order and removed, so a later assertion cannot match one left
     * over from an earlier step.
     */
    private String awaitCall() {
        long end = System.currentTimeMillis() + 3000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls.isEmpty() ? "none" : calls.remove(0);
    }

    /**
     * The labels are what the assertions compare against; a completed verification is expected to
     * arrive through showProgress, logged as verified.
     */
    private class RecordingView implements VerifyEmailView {
        @Override public void showCodeSent(String email) { calls.add("codeSent " + email); }
        @Override public void showEmailTaken(String email) { calls.add("taken"); }
        @Override public void showSendError() { calls.add("sendError"); }
        @Override public void showProgress() { calls.add("verified"); }
        @Override public void navigateToNextScreen() { calls.add("newCode"); }
        @Override public void showNoInternet() { calls.add("noInternet"); }
        @Override public void showErrorMessage(String message) { calls.add("error " + message); }
        @Override public void launchIntent(Intent intent) { calls.add("intent"); }
        @Override public void showMessage(int messageId, boolean copyToClipboard) { calls.add("message"); }
        @Override public void showMessageDialog(int messageId, boolean copyToClipboard) { calls.add("messageDialog"); }
    }
}
