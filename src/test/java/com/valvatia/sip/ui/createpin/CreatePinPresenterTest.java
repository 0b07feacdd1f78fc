/*
 * Checks CreatePinPresenter: a confirmation with the same digits is saved through the hub and
 * reported as created, while a different confirmation reports a mismatch and saves nothing. The
 * view's savePin callback calls savePinAsync back on the presenter, as a screen would, so the
 * whole save path runs from confirmPin.
 */
package com.valvatia.sip.ui.createpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valvatia.sip.ui.UiHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Creating the PIN: the confirm entry must match, and the matched PIN becomes the hub's lock. */
@RunWith(RobolectricTestRunner.class)
public class CreatePinPresenterTest {
    private UiHub ui;
    private final List<String> calls = new ArrayList<>();
    private CreatePinPresenter presenter;

    @Before
    public void setUp() {
        ui = new UiHub();
        // AsyncTask work runs on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        presenter = new CreatePinPresenter(ui.hub, ui.prefs);
        presenter.attachView(new CreatePinView() {
            // Calls back into the presenter, which works because the presenter field is assigned
            // before any test calls confirmPin.
            public void savePin() { calls.add("save"); presenter.savePinAsync(); }
            public void onPinCreated() { calls.add("created"); }
            public void showPinsMismatch() { calls.add("mismatch"); }
            public void showMessage(int messageId, boolean copyToClipboard) { }
            public void showMessageDialog(int messageId, boolean copyToClipboard) { }
        });
    }

    @After
    public void tearDown() {
        ui.close();
    }

    @Test
    public void aMatchingConfirmationStoresThePinAsTheLock() {
        presenter.setPin("4711");
        presenter.confirmPin("4711");
        // The AsyncTask body already ran inline on the overridden executor; idling the main looper
        // delivers its result, which produces "created".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("save", "created"), calls);
        assertTrue(ui.hub.checkPin("4711"));
        assertEquals("PREF_KEY_AUTHENTICATION_METHOD_PIN", ui.hub.getAuthenticationMethod());
    }

    @Test
    public void aDifferentConfirmationStoresNothing() {
        presenter.setPin("4711");
        presenter.confirmPin("4712");
        // The mismatch is reported at once and savePin is never called, so no looper idle is
        // needed and the hub holds no PIN.
        assertEquals(List.of("mismatch"), calls);
        assertFalse(ui.hub.checkPin("4711"));
    }
}
