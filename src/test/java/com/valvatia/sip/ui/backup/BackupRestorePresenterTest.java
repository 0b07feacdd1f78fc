/*
 * Runs BackupRestorePresenter on a fresh UiHub with a PIN set, prompts for and confirms the
 * discard, and checks the order of view calls and that the PIN no longer unlocks. setUp and
 * tearDown create and close one UiHub per test.
 */
package com.valvatia.sip.ui.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valvatia.sip.ui.UiHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Discarding the backup wipes the kept identity and lock, then leaves the screen. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestorePresenterTest {
    private UiHub ui;

    @Before
    public void setUp() {
        ui = new UiHub();
    }

    @After
    public void tearDown() {
        ui.close();
    }

    @Test
    public void discardingClearsTheKeptDataBehindALoadingView() {
        List<String> calls = new ArrayList<>();
        ui.hub.setPin("1234");
        BackupRestorePresenter presenter = new BackupRestorePresenter(ui.hub);
        presenter.attachView(new BackupRestoreView() {
            public void showLoading() { calls.add("loading"); }
            public void hideLoading() { calls.add("hide"); }
            public void onSuccess() { calls.add("success"); }
            public void showDiscardDialog() { calls.add("dialog"); }
            public void showMessage(int messageId, boolean copyToClipboard) { }
            public void showMessageDialog(int messageId, boolean copyToClipboard) { }
        });
        // promptDiscard only shows the dialog; the test then calls discardBackup as the confirmed
        // choice.
        presenter.promptDiscard();
        presenter.discardBackup();
        // Runs what the discard posted to the main thread, so hide and success are recorded before
        // the assertion, in the order dialog, loading, hide, success.
        UiHub.idle();
        assertEquals(List.of("dialog", "loading", "hide", "success"), calls);
        assertFalse(ui.hub.checkPin("1234"));
    }
}
