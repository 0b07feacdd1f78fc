/*
 * Seeds the repository with a rejected proof-of-identity verification and a review issue for its
 * ID document, then opens the verification screen for it in rejected-verification mode. The retry
 * is walked through face enrolment against a stub backend that rejects every check. Inline IO and
 * computation schedulers keep Rx work on the test thread. The face SDK's result is built by hand
 * and returned as the activity result. The test expects the failed layout to show and its retry
 * button to remove it.
 */
package com.valvatia.sip.ui.verification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.valvatia.sip.SipApplication;
import com.valvatia.sip.app.R;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.Entity;
import com.valvatia.sip.data.model.ReviewIssue;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.ScopeType;
import com.jalvolia.zoom.sdk.ZoomEnrollmentResult;
import com.jalvolia.zoom.sdk.ZoomEnrollmentStatus;
import com.jalvolia.zoom.sdk.ZoomFaceBiometricMetrics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** The verification screen as the ID screen opens it for a rejected verification. */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        System.clearProperty("sip.backend.url");
        server.close();
    }

    @Test
    public void aVerificationThatFailsShowsTheFailedStateWhoseRetryClosesIt() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        server = BackendServer.start();
        System.setProperty("sip.backend.url", server.url());
        // The stub backend answers each new verification with rejected, which leads the screen to
        // its failed state.
        server.setAutoResolve("rejected");
        CivicRepository hub = ((SipApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiRepository();
        hub.getDbHelper().saveField(new DataField("contact.personal.email.user", "ann", ScopeType.PLATFORM.getScope()));
        hub.getDbHelper().saveField(new DataField("contact.personal.email.domain", "example.org", ScopeType.PLATFORM.getScope()));
        // Fetches the partner's request from the stub so a scope-request record can be built from
        // it for the verification to point at.
        ScopeRequest request = hub.resolveScopeRequest(server.addScopeRequest("Acme Bank")).toBlocking().single();
        hub.initialize().toBlocking().single();
        // The verification is stored as rejected under backend id v-2, the id that the screen's
        // config below looks up.
        Verification rejected = hub.getDbHelper().createVerification(new Verification(null, "v-2", Verification.Type.PROOF_OF_IDENTITY, Verification.Status.VERIFIED_REJECTED,
                true, "ProofOfIdentity", hub.createScopeRequest(Entity.ProofRecordFactory.create(request)).getId(), "", new Date()));
        // The issue is keyed to the ID document with reason blurry and linked to the stored
        // verification's database id.
        hub.storeVerificationIssue(new ReviewIssue(null, "documents.genericId", Collections.singletonList("blurry"), true, rejected.getId()));
        Intent intent = VerificationActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new VerificationConfigFactory().createConfig("v-2", VerificationConfigFactory.Mode.RejectedVerification));
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();

        activity.findViewById(R.id.button_action).performClick();
        // The action press starts face enrolment for a result.
        Intent enrolment = shadowOf(activity).getNextStartedActivityForResult().intent;
        ZoomFaceBiometricMetrics metrics = new ZoomFaceBiometricMetrics();
        // A single 4x4 bitmap serves as the audit trail, with null passed for the first argument.
        metrics.setAuditTrail(null, new ArrayList<>(Collections.singletonList(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))));
        ZoomEnrollmentResult enrolled = new ZoomEnrollmentResult();
        enrolled.setStatus(ZoomEnrollmentStatus.USER_WAS_ENROLLED);
        enrolled.setMetrics(metrics);
        // Returning RESULT_OK with an enrolled result under zoomsdk.signup.enrollResult continues
        // the flow as if enrolment had succeeded.
        shadowOf(activity).receiveResult(enrolment, Activity.RESULT_OK, new Intent().putExtra("zoomsdk.signup.enrollResult", enrolled));
        // Advances the main looper by three seconds so delayed work after the result can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_failed).getVisibility());
        activity.findViewById(R.id.button_failed_retry).performClick();
        // After retry the failed layout is no longer in the view hierarchy, so the lookup returns
        // null.
        assertEquals(null, activity.findViewById(R.id.layout_failed));
    }
}
