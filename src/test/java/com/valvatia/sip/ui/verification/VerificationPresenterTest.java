/*
 * Drives VerificationPresenter end to end against a real CivicRepository, a local BackendServer
 * and Robolectric's application, with every Rx scheduler replaced by an immediate one so each call
 * or publish has finished before the next assertion runs. setUp builds the hub and the presenter
 * on one shared EventBus and one DataRepository, then attaches a FakeView that records the rows
 * drawn and the action button's string code. Each test seeds the database through the hub, calls
 * loadConfig, then publishes a GenericCaptured on the bus to act as a new document scan. The
 * second test also feeds an enrolment result and reads the final status back through the hub.
 */
package com.valvatia.sip.ui.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.valvatia.sip.app.R;
import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.connection.NetworkConnectable;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.Entity;
import com.valvatia.sip.data.model.IdentityCapture;
import com.valvatia.sip.data.model.ReviewIssue;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.ConfigRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.RemoteDataSource;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.event.GenericCaptured;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.repository.CaptureFieldResolver;
import com.valvatia.sip.repository.CaptureStoreImpl;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.repository.ScopeType;
import com.valvatia.sip.ui.common.CaptureItemView;
import com.valvatia.sip.util.IssueMessageBuilder;
import com.jalvolia.zoom.sdk.ZoomEnrollmentResult;
import com.jalvolia.zoom.sdk.ZoomEnrollmentStatus;
import com.jalvolia.zoom.sdk.ZoomFaceBiometricMetrics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** The verification screen's presenter over the hub: rows drawn from the stored verification, a new capture fixing an issue. */
@RunWith(RobolectricTestRunner.class)
public class VerificationPresenterTest {
    /**
     * Started fresh for every test; its url reaches the app only through the sip.backend.url
     * property set in setUp, and it is closed in tearDown.
     */
    private BackendServer server;
    /**
     * The same repository the presenter is built on, so rows seeded through it are the ones the
     * presenter draws, and its changes can be read back here.
     */
    private CivicRepository hub;
    /**
     * Shared by hub and presenter: publishing on it is how the tests stand in for a capture
     * screen.
     */
    private EventBus bus;
    private VerificationPresenter presenter;
    /**
     * JUnit makes a new test instance per test method, so the recorded rows never carry over from
     * one test to the next.
     */
    private final FakeView view = new FakeView();

    @Before
    public void setUp() {
        // Work put on the io or computation schedulers runs on the calling thread, so results are
        // ready as soon as the call returns.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        // RxAndroidPlugins accepts only one schedulers hook and throws if one is already
        // registered, so any hook left by an earlier test is cleared first.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override public Scheduler getMainThreadScheduler() { return Schedulers.immediate(); }
        });
        // AndroidSchedulers caches its main-thread scheduler; resetting it makes the next lookup
        // go through the immediate hook registered above.
        AndroidSchedulers.reset();
        server = BackendServer.start();
        // Set before any API client below is built, so code that reads sip.backend.url when it is
        // created sees the local server.
        System.setProperty("sip.backend.url", server.url());
        Context context = RuntimeEnvironment.getApplication();
        bus = new EventBus();
        Connectable network = new NetworkConnectable(context);
        // One DataRepository backs both the hub and the presenter's CaptureStoreImpl, so both read
        // and write the same rows.
        DataRepository db = new DataRepository(new RemoteDataSource(context));
        // This one tracker goes both into the hub's CaptureFieldResolver and into the presenter.
        AnalyticsTracker captureModel = new AnalyticsTracker(context);
        // The trailing Schedulers.immediate() makes the repository's own work synchronous as well.
        hub = new CivicRepository(context, db, new DataManager(context), bus,
                VerificationApi.Creator.createVerificationApi(network), CertificateApi.Creator.createCertificateApi(network),
                RemoteFetchService.Creator.createRemoteFetchApi(), new ConfigRepository(context),
                new CaptureFieldResolver(captureModel), network, Schedulers.immediate());
        presenter = new VerificationPresenter(hub, captureModel, new DataManager(context), bus, new IssueMessageBuilder(context),
                new CaptureStoreImpl(db));
        // Must run before loadConfig, since the rows and the action button are drawn through the
        // attached view.
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        // Runs first so the presenter drops its subscriptions while the hooks and the server are
        // still in place.
        presenter.onCleared();
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        // Cleared so that no later test can pick up the address of a server that is already
        // closed.
        System.clearProperty("sip.backend.url");
        server.close();
    }

    @Test
    public void aRejectedDocumentShowsItsIssueUntilANewScanFixesIt() {
        // Stored as rejected under the name "ProofOfIdentity" that loadConfig asks for;
        // createVerification gives back the row with its id filled in, and the issue below refers
        // to that id.
        Verification rejected = hub.getDbHelper().createVerification(new Verification(null, "v-1", Verification.Type.PROOF_OF_IDENTITY,
                Verification.Status.VERIFIED_REJECTED, true, "ProofOfIdentity", 1L, "The document was blurry", new java.util.Date()));
        // An issue that is not yet fixed, for the documents.genericId row, with the single reason
        // "blurry".
        hub.storeVerificationIssue(new ReviewIssue(null, "documents.genericId", Collections.singletonList("blurry"), false, rejected.getId()));

        presenter.loadConfig(new VerificationConfig("ProofOfIdentity", R.string.retry_verification_instructions, false));
        // Only the last row drawn is checked: the document row shows FAILED while its issue is
        // open, and the button asks for the issues to be dealt with.
        assertEquals("documents.genericId FAILED", view.rows.get(view.rows.size() - 1));
        assertEquals(R.string.scope_request_action_button_fix_issues, view.actionText);

        // With immediate schedulers the presenter handles the event and redraws before publish
        // returns.
        bus.publish(new GenericCaptured(new IdentityCapture("DE", "passport", Collections.emptyList())));
        assertEquals("documents.genericId CAPTURED", view.rows.get(view.rows.size() - 1));
        assertEquals(R.string.scope_request_action_button_verify, view.actionText);
        // The new scan also marks the stored issue, so isFixed turns true in the database and not
        // only on screen.
        assertTrue(hub.getIssuesByVerificationId(rejected.getId()).get(0).isFixed());
    }

    @Test
    public void theSelfieOfAnEnrolmentIsUploadedAndTheVerificationSentAndFollowedToVerified() {
        // The "verified" answer set here is what the status assertion at the end reads back.
        server.setAutoResolve("verified");
        // Email and phone are stored as two fields each (user and domain, country code and
        // number), all under the platform scope.
        for (String[] field : new String[][]{{"contact.personal.email.user", "ann"}, {"contact.personal.email.domain", "example.org"},
                {"contact.personal.phoneNumber.countryCode", "44"}, {"contact.personal.phoneNumber.number", "7700900123"}}) {
            hub.getDbHelper().saveField(new DataField(field[0], field[1], ScopeType.PLATFORM.getScope()));
        }
        // toBlocking().single() waits for exactly one emitted request and throws if there are none
        // or more than one.
        ScopeRequest request = hub.resolveScopeRequest(server.addScopeRequest("Acme Bank")).toBlocking().single();
        // The stored row's id takes the place of the fixed 1L used in the first test, linking the
        // verification to this request.
        Long requestRow = hub.createScopeRequest(Entity.ProofRecordFactory.create(request)).getId();
        hub.getDbHelper().createVerification(new Verification(null, "v-2", Verification.Type.PROOF_OF_IDENTITY,
                Verification.Status.VERIFIED_REJECTED, true, "ProofOfIdentity", requestRow, "", new java.util.Date()));
        presenter.loadConfig(new VerificationConfig("ProofOfIdentity", R.string.retry_verification_instructions, false));
        // The document scan comes before the selfie, as in the first test.
        bus.publish(new GenericCaptured(new IdentityCapture("DE", "passport", Collections.emptyList())));

        ZoomFaceBiometricMetrics metrics = new ZoomFaceBiometricMetrics();
        // A single 4x4 ARGB bitmap is the only audit-trail image; the first argument is left null.
        metrics.setAuditTrail(null, new ArrayList<>(Collections.singletonList(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))));
        ZoomEnrollmentResult enrolled = new ZoomEnrollmentResult();
        enrolled.setStatus(ZoomEnrollmentStatus.USER_WAS_ENROLLED);
        enrolled.setMetrics(metrics);
        // With immediate schedulers, upload, send and status polling all finish before this call
        // returns.
        presenter.onEnrollmentResult(enrolled);

        // Reached only through showVerifyingDone; the failure paths on FakeView throw, so any of
        // them fails the test at once.
        assertEquals("ProofOfIdentity", view.verifyingDone);
        assertEquals(Verification.Status.VERIFIED, hub.getVerificationRecord(server.lastVerificationId()).getStatus());
    }

    /** Records the rows and the action button the presenter draws. */
    private static final class FakeView implements VerificationView {
        /**
         * Kept in drawing order, each entry as "id status"; tests check only the last entry.
         */
        final List<String> rows = new ArrayList<>();
        int actionText;
        String verifyingDone;

        /**
         * Both overloads record the same thing and drop the title, the text and the message or
         * code.
         */
        @Override public void addCaptureItem(String id, String title, String text, String socketCode, CaptureItemView.Status status, String message, boolean addClickListener) { rows.add(id + " " + status); }
        @Override public void addCaptureItem(String id, String title, String text, String socketCode, CaptureItemView.Status status, int code, boolean addClickListener) { rows.add(id + " " + status); }
        /**
         * Only the string code is kept; the success flag and the url are ignored.
         */
        @Override public void showActionButton(boolean success, int code, String url) { actionText = code; }
        @Override public void reset() { }
        @Override public void showErrorCode(int errorCode) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void setAndShowTerms(int code, String text) { }
        @Override public void showPartner(ScanFlow flow) { }
        @Override public void showCaptureItem(IdentityFlow flow) { }
        @Override public void showDetails(String serviceName, String partnerName) { }
        /**
         * Throws so that an unexpected notice, error or failure screen stops the test where it
         * happens.
         */
        @Override public void showNotice(String partnerName) { throw new AssertionError(partnerName); }
        @Override public void showManualReview() { }
        @Override public void showFaceEnrollment(String deviceId, String livenessKey) { }
        @Override public void showVerifyingDone(String serviceName) { verifyingDone = serviceName; }
        @Override public void showFaceCheck(String deviceId, String livenessKey) { }
        @Override public void showVerifyingFailed() { throw new AssertionError("failed"); }
        @Override public void showSuccess() { }
        @Override public void showRedirect(String serviceName, String partnerName) { }
        @Override public void showError(String desc) { throw new AssertionError(desc); }
        @Override public void showFailed() { }
        @Override public void retry() { }
        @Override public void hideAll() { }
        @Override public void hideContent() { }
        @Override public void setStatusCode(int resourceId) { }
        @Override public void showStep(int progress) { }
        @Override public void showFaceAuthentication(String deviceId, String livenessKey) { }
        @Override public void close() { }
        @Override public void dismiss() { }
        @Override public void showMessage(int messageId, boolean copyToClipboard) { }
        @Override public void showMessageDialog(int messageId, boolean copyToClipboard) { }
    }
}
