/*
 * Launches LauncherActivity twice under Robolectric and checks which activity it starts next.
 * While no PIN is stored it starts onboarding; once one is set through the app component's
 * ApiRepository it starts the PIN lock. A BackendServer is started once for the whole class, and
 * its URL reaches the app through the sip.backend.url system property.
 */
package com.valvatia.sip.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valvatia.sip.SipApplication;
import com.valvatia.sip.ui.onboarding.OnboardingActivity;
import com.valvatia.sip.ui.pinlockscreen.PinLockScreenActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The app's launch through its own graph: onboarding until a lock is chosen, then the PIN lock. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
        // Set in @BeforeClass so the property is already in place when the first activity is
        // built.
        System.setProperty("sip.backend.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    private static String launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        // Reads the class of the first activity the launcher started; Robolectric's
        // getNextStartedActivity returns null if none was started, which would end here in a
        // NullPointerException.
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchOnboardsAndALaunchAfterAPinOpensThePinLock() {
        assertEquals(OnboardingActivity.class.getName(), launch());
        ((SipApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiRepository().setPin("1357");
        assertEquals(PinLockScreenActivity.class.getName(), launch());
    }
}
