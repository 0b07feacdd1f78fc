/*
 * Checks PinLockScreenPresenter's retry and lockout rules with the PIN, retry count and lockout
 * end kept in UiHub's hub. Because that state lives in the hub, a presenter attached later sees
 * what an earlier one wrote. enter() calls verifyPin and idles so the result reaches the recording
 * view before the next attempt. As the assertions show, three wrong PINs are allowed: the first
 * two report 2 and 1 retries left, and the third starts a lockout.
 */
package com.valvatia.sip.ui.pinlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvatia.sip.ui.UiHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Unlocking with the PIN set through the hub: two retries, then a lockout that outlives the screen. */
@RunWith(RobolectricTestRunner.class)
public class PinLockScreenPresenterTest {
    private UiHub ui;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ui = new UiHub();
    }

    @After
    public void tearDown() {
        ui.close();
    }

    private PinLockScreenPresenter attach() {
        PinLockScreenPresenter presenter = new PinLockScreenPresenter(ui.hub);
        presenter.attachView(new PinLockScreenView() {
            public void showPinLock() { calls.add("pin"); }
            public void showLockoutTimer(long millis) { calls.add("lockout"); }
            public void finishUnlocked() { calls.add("unlocked"); }
            public void showWrongPin(int attempts) { calls.add("wrong " + attempts); }
            public void showMessage(int messageId, boolean copyToClipboard) { }
            public void showMessageDialog(int messageId, boolean copyToClipboard) { }
        });
        return presenter;
    }

    private void enter(PinLockScreenPresenter presenter, String pin) {
        presenter.verifyPin(pin);
        UiHub.idle();
    }

    @Test
    public void wrongPinsCountDownToALockoutKeptPastTheScreen() {
        ui.hub.setPin("1234");
        PinLockScreenPresenter presenter = attach();
        enter(presenter, "0000");
        enter(presenter, "1111");
        enter(presenter, "2222");
        assertEquals(List.of("wrong 2", "wrong 1", "lockout"), calls);
        assertTrue(ui.hub.getPinLockoutEnd() > System.currentTimeMillis());

        calls.clear();
        // A newly attached presenter reads the stored lockout end from the hub and shows the timer
        // again.
        attach().resumeLockoutIfActive();
        assertEquals(List.of("lockout"), calls);
    }

    @Test
    public void theRightPinUnlocksAndRestoresTheRetries() {
        ui.hub.setPin("1234");
        PinLockScreenPresenter presenter = attach();
        enter(presenter, "0000");
        enter(presenter, "1234");
        assertEquals(List.of("wrong 2", "unlocked"), calls);
        // A correct PIN resets the stored count to 2; the -1 default would show only if nothing
        // were stored.
        assertEquals(2, ui.hub.getPinRetries(-1));
    }

    @Test
    public void aPassedLockoutEndsAndTheRetriesComeBack() {
        // A lockout end one millisecond in the past, with zero retries, is a lockout that has
        // already run out.
        ui.hub.setPinLockoutEnd(System.currentTimeMillis() - 1);
        ui.hub.setPinRetries(0);
        PinLockScreenPresenter presenter = attach();
        presenter.resumeLockoutIfActive();
        presenter.onLockoutExpired();
        assertEquals(List.of("pin"), calls);
        // -1 marks no active lockout, and the retries are back at 2.
        assertEquals(-1, ui.hub.getPinLockoutEnd());
        assertEquals(2, ui.hub.getPinRetries(-1));
    }

    @Test
    public void aLockoutThatEndedWhileAwayGivesTheRetriesBackToTheNextWrongPin() {
        ui.hub.setPin("1234");
        ui.hub.setPinLockoutEnd(System.currentTimeMillis() - 1);
        ui.hub.setPinRetries(0);
        PinLockScreenPresenter presenter = attach();
        // Resuming an expired lockout shows nothing, and the next wrong PIN is counted from a full
        // set, reporting 2 rather than locking out again.
        presenter.resumeLockoutIfActive();
        enter(presenter, "0000");
        assertEquals(List.of("wrong 2"), calls);
        assertEquals(-1, ui.hub.getPinLockoutEnd());
    }
}
