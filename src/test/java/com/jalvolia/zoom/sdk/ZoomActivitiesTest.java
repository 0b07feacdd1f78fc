/*
 * Drives the SDK's enrolment and authentication screens and its motion listener under Robolectric,
 * checking how each one ends rather than a finished face session. A shared helper builds the
 * launch intent, which carries a user id under a screen-specific key plus a liveness key.
 * Enrolment is checked through the result the activity sets when it finishes, authentication
 * through the error thrown while the activity is set up, and the listener through the text it
 * leaves in MotionTracker.
 */
package com.jalvolia.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.nio.BufferUnderflowException;
import java.util.concurrent.TimeUnit;

/**
 * The face SDK's screens as the app starts them. The SDK reads its status from ZoomInitializer,
 * whose hidden-string table is blank in this tree, so no session gets past that point: enrolment
 * ends with an internal error, authentication does not start.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoomActivitiesTest {

    /** The intent of VerificationActivity.showServiceError: the device id and its liveness key. */
    private static Intent intent(Class<? extends Activity> screen, String userIdKey) {
        // An explicit intent naming the screen class, so buildActivity starts that activity with
        // these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The key differs per screen: the enrolment test passes "enrollmentUserId" and the
        // authentication test passes "authenticationUserId".
        intent.putExtra(userIdKey, "device-1");
        intent.putExtra("applicationPerUserEncryptionSecret", "liveness-key");
        return intent;
    }

    @Test
    public void enrolmentSendsBackTheStatusItEndedWithAndABackPressDoesNotReplaceIt() throws Exception {
        ZoomEnrollmentActivity activity = Robolectric.buildActivity(ZoomEnrollmentActivity.class,
                intent(ZoomEnrollmentActivity.class, "enrollmentUserId")).setup().get();

        // The back press comes before the failure arrives, and the asserts below still expect the
        // internal-error status, so the back press must not put its own result in its place.
        activity.onBackPressed();
        // The failure is delivered 100 ms later from the SDK's own finishing thread.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result comes back as a parcelable under this key; an empty audit trail shows that no
        // face frames were kept.
        ZoomEnrollmentResult result = shadowOf(activity).getResultIntent().getParcelableExtra("zoomsdk.signup.enrollResult");
        assertEquals(ZoomEnrollmentStatus.FAILED_DUE_TO_INTERNAL_ERROR, result.getStatus());
        assertTrue(result.getFaceMetrics().getAuditTrail().isEmpty());
    }

    @Test
    public void authenticationEndsWhereTheSdkStatusIsReadFromItsBlankStringTable() {
        try {
            Robolectric.buildActivity(ZoomAuthenticationActivity.class,
                    intent(ZoomAuthenticationActivity.class, "authenticationUserId")).setup();
            fail("the SDK's status was read");
        } catch (Error e) {
            // The Error from setup can wrap the underflow several causes deep, so the whole cause
            // chain is collected as text and searched. The chain is also the assert message, so a
            // failure prints it.
            String chain = "";
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                chain += cause + "\n";
            }
            assertTrue(chain, chain.contains(BufferUnderflowException.class.getName()));
        }
    }

    @Test
    public void aSensorListenerStartedAgainAfterStopTakesMotionSamplesAgain() {
        // Stopping before starting shows that a restart turns sample capture back on.
        MotionSensorListener listener = new MotionSensorListener(RuntimeEnvironment.getApplication());
        listener.stop();
        listener.start();

        // One linear-acceleration event with three axis values. After stop, the tracking data is
        // those values in Java's float text form joined by commas: 1.5, -2.0, 3.25.
        listener.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION))
                .setValues(new float[] {1.5f, -2f, 3.25f}).build());
        listener.stop();

        assertEquals("1.5,-2.0,3.25", MotionTracker.getTrackingData());
    }
}
