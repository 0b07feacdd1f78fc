/*
 * Walks the real activities of a first launch in Robolectric: launcher, onboarding, PIN creation,
 * dashboard, the ID screen and e-mail verification against a local BackendServer. Background work
 * is made synchronous by switching RxJava's IO scheduler to immediate and running AsyncTasks
 * inline, and the main looper is idled after each action so posted work runs. Each next screen is
 * built by hand from the intent the previous one started. The e-mail step reads the expected code
 * back from the server, and the test ends by checking the stored e-mail.
 */
package com.valvatia.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import java.time.Duration;

import com.valvatia.sip.app.R;
import com.valvatia.sip.ui.common.VerificationItem;
import com.valvatia.sip.ui.createpin.CreatePinActivity;
import com.valvatia.sip.ui.dashboard.DashboardActivity;
import com.valvatia.sip.ui.email.VerifyEmailActivity;
import com.valvatia.sip.ui.id.IdActivity;
import com.valvatia.sip.ui.launcher.LauncherActivity;
import com.valvatia.sip.ui.onboarding.OnboardingActivity;
import com.valvatia.sip.ui.widget.PinView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** A new user's way from the launcher, through the app's own screens, to a verified e-mail. */
@RunWith(RobolectricTestRunner.class)
public class AppWalkTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Immediate scheduling keeps the work on the calling thread, so idling the main looper is
        // enough to see its results.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = BackendServer.start();
        System.setProperty("sip.backend.url", server.url());
    }

    @After
    public void tearDown() {
        // The hooks are reset so later tests get the normal IO scheduler.
        RxJavaHooks.reset();
        System.clearProperty("sip.backend.url");
        server.close();
    }

    /**
     * Idles first so any pending startActivity has happened, asserts that the started intent
     * targets type, then builds and sets up that activity from the intent.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Idling after setText lets anything the PIN view posts run before the next step.
     */
    private static void type(PinView pin, String code) {
        pin.setText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchOnboardsToAPinAndAVerifiedEmail() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        OnboardingActivity onboarding = open(OnboardingActivity.class, launcher);

        ((ViewPager) onboarding.findViewById(R.id.viewPagerOnboarding)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        onboarding.findViewById(R.id.viewPagerOnboarding).findViewById(R.id.buttonPasscode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Onboarding starts PIN creation for a result, so the intent is taken from the for-result
        // queue.
        Intent createPinIntent = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        CreatePinActivity createPin = Robolectric.buildActivity(CreatePinActivity.class, createPinIntent).setup().get();
        // The same four digits entered twice confirm the PIN, and the activity then sets
        // RESULT_OK.
        type(createPin.findViewById(R.id.pinView1), "1357");
        type(createPin.findViewById(R.id.pinView2), "1357");
        assertEquals(Activity.RESULT_OK, shadowOf(createPin).getResultCode());
        // The result is delivered to onboarding by hand, which lets it go on to the dashboard.
        shadowOf(onboarding).receiveResult(createPinIntent, Activity.RESULT_OK, null);

        DashboardActivity dashboard = open(DashboardActivity.class, onboarding);
        dashboard.findViewById(R.id.button_my_id).performClick();
        IdActivity id = open(IdActivity.class, dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewWithTag compares tags with equals, so a new VerificationItem with the e-mail key
        // matches the row's tag.
        id.findViewById(R.id.layout_items).findViewWithTag(new VerificationItem(null, "contact.personal.email")).performClick();
        VerifyEmailActivity email = open(VerifyEmailActivity.class, id);
        ((EditText) email.findViewById(R.id.editEmail)).setText("ann@example.org");
        email.findViewById(R.id.btn_loading).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The code comes from the server for the last verification id it handed out, so it matches
        // the one the app requested.
        type(email.findViewById(R.id.pinView), server.codeFor(server.lastVerificationId()));
        email.findViewById(R.id.btn_loading).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two seconds of looper time let delayed work run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(email.isFinishing());
        // user() returns the part of the typed address before the @.
        assertEquals("ann", ((SipApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiRepository().getEmail().user());
    }
}
