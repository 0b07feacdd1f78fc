/*
 * Tests VerifyPhoneNumberPresenter against the BackendServer held by UiHub, using a RecordingView
 * that appends one short string per view call to calls. awaitCall() pumps the main looper until an
 * asynchronous result reaches the view, then takes the oldest recorded call, so each step asserts
 * exactly one call in order. A further test drives the real VerifyPhoneNumberActivity to see how
 * its two fields interact when the country code field loses focus.
 */
package com.valvatia.sip.ui.phonenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valvatia.sip.config.R;
import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.ui.UiHub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone number screen's presenter with the hub against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneNumberPresenterTest {
    private UiHub ui;
    private VerifyPhoneNumberPresenter presenter;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ui = new UiHub();
        // Each test gets its own presenter and EventBus, attached here and detached in tearDown
        // before the hub is closed.
        presenter = new VerifyPhoneNumberPresenter(ui.hub, new EventBus());
        presenter.attachView(new RecordingView());
    }

    @After
    public void tearDown() {
        presenter.detachView();
        ui.close();
    }

    @Test
    public void numberIsSentAndVerifiedByTheCodeTheBackendIssued() {
        PhoneNumber number = PhoneNumber.create("44", "7700900123");
        presenter.submitNumber(number);
        assertEquals("confirm " + number, awaitCall());

        presenter.verifyCode(number, "not-the-code");
        assertEquals("verificationError", awaitCall());

        // The server keeps the code it issued for the last verification id, so the valid code is
        // read back from it rather than fixed in the test.
        presenter.verifyCode(number, ui.server.codeFor(ui.server.lastVerificationId()));
        assertEquals("verified", awaitCall());
        // After verification the number is stored in the hub; only its national part is compared.
        assertEquals("7700900123", ui.hub.getPhoneNumber().number());
    }

    @Test
    public void numberIsCheckedAgainstTheRegionsOfItsCountryCode() {
        // A valid number records no view call, so the three entries asserted below come from the
        // three invalid numbers, in order.
        assertTrue(presenter.isValidNumber(PhoneNumber.create("44", "7400123456")));
        assertFalse(presenter.isValidNumber(PhoneNumber.create("4a", "7700900123")));
        assertFalse(presenter.isValidNumber(PhoneNumber.create("999", "7700900123")));
        assertFalse(presenter.isValidNumber(PhoneNumber.create("44", "12")));
        // A non-numeric code ("4a") and an unknown one ("999") both give the country-code error; a
        // valid code with a two-digit number gives the invalid-number error.
        assertEquals("[numberError Invalid country code., numberError Invalid country code., invalidNumber Invalid phone number.]",
                calls.toString());
    }

    @Test
    public void aNewCountryCodeKeepsTheTypedNumber() {
        VerifyPhoneNumberActivity screen = Robolectric.buildActivity(VerifyPhoneNumberActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.editPhoneNumber);
        EditText countryCode = screen.findViewById(R.id.editCountryCode);
        phone.setText("7700900123");
        countryCode.setText("+44");
        // Calls the listener directly to simulate leaving the country code field, the point at
        // which the activity reacts to the new code.
        countryCode.getOnFocusChangeListener().onFocusChange(countryCode, false);
        assertEquals("+44", countryCode.getText().toString());
        // Non-digits are stripped so that formatting the number field may add, such as spaces,
        // does not affect the comparison.
        assertEquals("7700900123", phone.getText().toString().replaceAll("\\D", ""));
    }

    private String awaitCall() {
        // Polls for at most ten seconds; on timeout it returns "none", so the caller's
        // assertEquals fails with a readable value rather than an exception.
        long end = System.currentTimeMillis() + 10000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls.isEmpty() ? "none" : calls.remove(0);
    }

    /**
     * An inner class, not static, so every callback can append to the enclosing test's calls; each
     * entry is a short name plus any argument the tests compare.
     */
    private class RecordingView implements VerifyPhoneNumberView {
        @Override public void openIntent(Intent intent) { calls.add("intent"); }
        @Override public void showNumberConfirmation(PhoneNumber phoneNumber) { calls.add("confirm " + phoneNumber); }
        @Override public void showPhoneNumberClash(PhoneNumber existingNumber) { calls.add("clash"); }
        @Override public void onCodeVerified() { calls.add("verified"); }
        @Override public void showVerificationError() { calls.add("verificationError"); }
        @Override public void showErrorMessage(String errorToShow) { calls.add("error " + errorToShow); }
        @Override public void showCodeEntry() { calls.add("codeEntry"); }
        @Override public void showCodeRequestError(String errorMessage) { calls.add("codeRequestError"); }
        @Override public void showNumberError(String errorMessage) { calls.add("numberError " + errorMessage); }
        @Override public void showNoInternet() { calls.add("noInternet"); }
        @Override public void showInvalidNumberError(String message) { calls.add("invalidNumber " + message); }
        @Override public void showMessage(int messageId, boolean copyToClipboard) { calls.add("message"); }
        @Override public void showMessageDialog(int messageId, boolean copyToClipboard) { calls.add("messageDialog"); }
    }
}
