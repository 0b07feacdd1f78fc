/*
 * Drives DashboardActivity under Robolectric against a BackendServer and checks the dialogs the
 * dashboard raises at launch. These are an update prompt once the backend's minimum version rises,
 * the updated-terms dialog when consent is required, and the QR dialog shown only once. setUp
 * makes RxJava IO work run on the calling thread, points the app at the server through the
 * sip.backend.url system property and then reads the repository from the application's component;
 * tearDown undoes all three. Every step that can post to the main thread is followed by idling the
 * main looper before dialogs or started activities are checked.
 */
package com.valvatia.sip.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.valvatia.sip.SipApplication;
import com.valvatia.sip.app.R;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.ui.qrscanner.QRScannerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** What the dashboard asks of the user at a launch behind the lock. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Created at construction, so each test method's fresh instance gets its own server, which
     * tearDown closes.
     */
    private final BackendServer server = BackendServer.start();
    private CivicRepository hub;

    @Before
    public void setUp() {
        // Makes IO-scheduled launch checks finish synchronously, so one looper idle is enough to
        // surface their dialogs.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        System.setProperty("sip.backend.url", server.url());
        hub = ((SipApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiRepository();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        System.clearProperty("sip.backend.url");
        server.close();
    }

    @Test
    public void aMinimumVersionAboveTheAppsAsksForAnUpdateFromTheStore() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Baseline count, because the shown-dialog list may already hold dialogs from setup; a
        // launch with the server's default versions must add none.
        int shown = ShadowDialog.getShownDialogs().size();
        hub.onAppLaunched();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Raises the version the backend reports; the positive button of the resulting alert must
        // then start a market URI for this package.
        server.setVersions("v1.12.0", "v1.12.0");
        hub.onAppLaunched();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + dashboard.getPackageName(), shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRequiredConsentShowsTheUpdatedTermsWhoseAcceptanceSendsIt() {
        DataManager prefs = new DataManager(RuntimeEnvironment.getApplication());
        prefs.setLegalConsentRequired(true);
        // Building the activity with consent required shows the terms dialog; accepting must both
        // dismiss it and clear the flag in preferences.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.buttonPositive).performClick();
        assertFalse(terms.isShowing());
        assertFalse(prefs.isLegalConsentRequired());
    }

    @Test
    public void theQrDialogShowsAtTheNextLaunchOnceAndItsButtonOpensTheScanner() {
        new DataManager(RuntimeEnvironment.getApplication()).setQrDialogShown(false);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();
        assertEquals(QRScannerActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // After the scanner was started, a second dashboard must add no dialog, so the shown flag
        // written by the first one persists.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
