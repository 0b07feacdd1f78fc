/*
 * Walks a passport verification from start to finish against a BackendServer. setUp saves contact
 * fields and starts a ProofOfIdentity verification for a scope request the server holds. It then
 * has the server report the document's read values for review, follows the verification, and opens
 * IdActivity until its documents.genericId row shows pending. review opens that row's
 * DataReviewActivity, marks each of the three read values right or wrong, and confirms. The tests
 * check what the server received and how the row's status icon then changes.
 */
package com.valvatia.sip.ui.data.dataReview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valvatia.sip.ui.UiHub.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatia.sip.SipApplication;
import com.valvatia.sip.app.R;
import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.EmailCapture;
import com.valvatia.sip.data.model.IdentityCapture;
import com.valvatia.sip.data.model.PhoneCapture;
import com.valvatia.sip.data.model.ScanDocument;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.repository.CaptureStoreImpl;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.ui.common.VerificationItem;
import com.valvatia.sip.ui.data.FieldTextViewReview;
import com.valvatia.sip.ui.id.IdActivity;
import com.valvatia.sip.ui.verification.VerificationActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** A passport's verification that the backend puts in review: reviewed from the ID screen's row and answered. */
@RunWith(RobolectricTestRunner.class)
public class DataReviewWalkTest {
    private BackendServer server;
    private CivicRepository hub;
    private Verification verification;
    private IdActivity id;

    @Before
    public void setUp() throws InterruptedException {
        // Runs IO work on the calling thread; undone together with the URL property in tearDown.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        server = BackendServer.start();
        System.setProperty("sip.backend.url", server.url());
        hub = ((SipApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiRepository();
        // Blocks until initialize emits its single value, so the saves and requests below run
        // after it.
        hub.initialize().toBlocking().single();
        // Each pair is a field key and its value, saved under the PLATFORM scope.
        for (String[] field : new String[][]{{"contact.personal.email.user", "ann"}, {"contact.personal.email.domain", "example.org"},
                {"contact.personal.phoneNumber.countryCode", "44"}, {"contact.personal.phoneNumber.number", "7700900123"}}) {
            hub.getDbHelper().saveField(new DataField(field[0], field[1], "PLATFORM"));
        }
        IdentityCapture passport = new IdentityCapture("GB", "passport",
                Collections.singletonList(new ScanDocument("/pages/p1.jpg", "/pages/p1.jpg", "documents.genericId.image")));
        // LinkedHashMap keeps the captures in insertion order: passport, then e-mail, then phone.
        Map<String, CaptureObject> captures = new LinkedHashMap<>();
        captures.put("documents.genericId", passport);
        captures.put("contact.personal.email", new EmailCapture("ann", "example.org"));
        captures.put("contact.personal.phoneNumber", new PhoneCapture("44", "7700900123", "mobile"));
        // The server registers a request from the named client for ProofOfIdentity; resolving it
        // yields the request whose service entry starts the verification.
        ScopeRequest request = hub.resolveScopeRequest(server.addScopeRequest("Acme Bank", "ProofOfIdentity")).toBlocking().single();
        verification = hub.startVerification(request, request.getServices().get("ProofOfIdentity"), captures,
                Collections.singletonMap("documents.genericId", new CaptureStoreImpl(hub.getDbHelper()).createCapture(passport))).toBlocking().single();
        // Arguments after the ID are key and value pairs. Four values are given, yet review waits
        // for three rows and looks for one reading Ann Lee, so first and last name are expected to
        // appear as one row.
        server.setDocumentReview(verification.getVerificationId(), "documents.genericId.type", "Passport",
                "documents.genericId.name.first", "Ann", "documents.genericId.name.last", "Lee", "documents.genericId.number", "X123");
        hub.followVerification(verification).toBlocking().single();

        id = Robolectric.buildActivity(IdActivity.class).setup().get();
        // await polls until the ID screen has added the passport row, which must then show the
        // pending icon before any test starts.
        await(() -> row() != null);
        assertEquals(View.VISIBLE, row().findViewById(R.id.image_pending).getVisibility());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        System.clearProperty("sip.backend.url");
        server.close();
    }

    /**
     * Finds the child whose tag is the VerificationItem keyed documents.genericId; returns null
     * until the screen has added it, which the await in setUp relies on.
     */
    private View row() {
        ViewGroup items = id.findViewById(R.id.layout_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((VerificationItem) items.getChildAt(i).getTag()).getKey().equals("documents.genericId")) {
                return items.getChildAt(i);
            }
        }
        return null;
    }

    /** The ID screen's row opens the review of the values the backend read; each is marked right or wrong. */
    private DataReviewActivity review(boolean nameIsRight) throws InterruptedException {
        // Clicking the row starts the review; that started intent is then used to build
        // DataReviewActivity directly.
        row().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(id).getNextStartedActivity();
        DataReviewActivity review = Robolectric.buildActivity(DataReviewActivity.class, next).setup().get();
        await(() -> review.getFieldReviews().size() == 3);
        for (FieldTextViewReview field : review.getFieldReviews()) {
            // With nameIsRight false, only the row whose text is Ann Lee is marked incorrect;
            // every other row is marked correct.
            boolean right = nameIsRight || !"Ann Lee".contentEquals(((TextView) field.findViewById(R.id.tv_value)).getText());
            field.findViewById(right ? R.id.image_correct : R.id.image_incorrect).performClick();
        }
        review.findViewById(R.id.btn_confirm).performClick();
        return review;
    }

    @Test
    public void confirmedValuesReachTheBackendAndTheDocumentIsPendingUntilVerified() throws InterruptedException {
        review(true);
        // String.valueOf turns a missing record into the text null, so the poll keeps waiting
        // instead of throwing.
        await(() -> String.valueOf(server.verificationFor(verification.getVerificationId())).contains("\"confirmedByUser\":true"));
        assertEquals(Verification.Status.PENDING_MANUAL, hub.getVerificationRecord(verification.getVerificationId()).getStatus());
        assertEquals(View.VISIBLE, row().findViewById(R.id.image_pending).getVisibility());

        // Once the server reports verified, the open row must switch to the verified icon.
        server.setDocumentStatus(verification.getVerificationId(), "verified");
        await(() -> row().findViewById(R.id.image_verified).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWrongValueRejectsTheReadingAndOpensTheVerificationToScanAgain() throws InterruptedException {
        DataReviewActivity review = review(false);
        // A rejected value finishes the review screen and starts VerificationActivity to scan the
        // document again.
        await(review::isFinishing);
        assertEquals(VerificationActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
        assertTrue(String.valueOf(server.verificationFor(verification.getVerificationId())).contains("\"confirmedByUser\":false"));
        await(() -> row().findViewById(R.id.image_failed).getVisibility() == View.VISIBLE);
    }
}
