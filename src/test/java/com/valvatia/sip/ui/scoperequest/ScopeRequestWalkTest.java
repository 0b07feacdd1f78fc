/*
 * Runs whole partner-request journeys through the real activities. Another app's intent reaches
 * the launcher, the PIN screen, the dashboard and then the request screen. The user scans
 * documents through the country, type, side, scan and review screens, uploads run through the S3
 * transfer service, and the stub backend verifies or rejects checks and records the reply. Each
 * screen is built from the intent its predecessor started, so the helpers must be called in the
 * order the app navigates. setUp installs inline schedulers, the backend URL property and camera
 * permission, and tearDown removes them.
 */
package com.valvatia.sip.ui.scoperequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valvatia.sip.ui.UiHub.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.valvatia.sip.SipApplication;
import com.valvatia.sip.app.R;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.repository.CivicRepository;
import com.jalvolia.zoom.sdk.ZoomEnrollmentActivity;
import com.jalvolia.zoom.sdk.ZoomEnrollmentResult;
import com.jalvolia.zoom.sdk.ZoomEnrollmentStatus;
import com.jalvolia.zoom.sdk.ZoomFaceBiometricMetrics;
import com.valvatia.sip.ui.common.VerificationItem;
import com.valvatia.sip.ui.dashboard.DashboardActivity;
import com.valvatia.sip.ui.id.IdActivity;
import com.valvatia.sip.ui.launcher.LauncherActivity;
import com.valvatia.sip.ui.pinlockscreen.PinLockScreenActivity;
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity;
import com.valvatia.sip.ui.scanflow.intro.ScanIntroActivity;
import com.valvatia.sip.ui.scanflow.ScanWalkTest;
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity;
import com.valvatia.sip.ui.scanflow.scan.ScanActivity;
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackActivity;
import com.valvatia.sip.ui.scanflow.type.ChooseDocTypeActivity;
import com.valvatia.sip.ui.verification.VerificationActivity;
import com.valvatia.sip.ui.widget.LoadingButton;
import com.valvatia.sip.ui.widget.PinView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.backend.BackendServer;

/** A partner's request from another app, answered with a scanned document that the backend verifies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScopeRequestWalkTest {
    private BackendServer server;
    private CivicRepository hub;

    @Before
    public void setUp() {
        // IO-scheduled Rx work and AsyncTasks run on the calling thread, so most app work happens
        // inside the click that starts it.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = BackendServer.start();
        System.setProperty("sip.backend.url", server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        System.clearProperty("sip.backend.url");
        server.close();
    }

    /**
     * Waits for the next activity that from started, checks its class, and builds it from that
     * same intent so its extras arrive. getNextStartedActivity removes the intent it returns, so
     * successive calls for one source screen see successive launches.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) throws InterruptedException {
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    private static String status(Activity scope, String key) {
        // Rows in the shared-items list are tagged with their field key; the row must exist, or
        // this throws.
        View row = ((LinearLayout) scope.findViewById(R.id.layout_shared_items)).findViewWithTag(key);
        return ((TextView) row.findViewById(R.id.text_status)).getText().toString();
    }

    /** An onboarded user (device registered, PIN 1357, verified e-mail and phone) opens a partner's request from another app. */
    private ScopeRequestActivity openRequest(String request) throws InterruptedException {
        // The repository is kept in a field for the later database reads, and the later launches
        // reuse its state.
        hub = ((SipApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiRepository();
        // Blocks until initialize emits its single value, so the rest of the setup runs against an
        // initialized repository.
        hub.initialize().toBlocking().single();
        // This PIN must match what launch types into the lock screen.
        hub.setPin("1357");
        // Only contact fields are stored, so the document rows start with nothing captured.
        for (String[] field : new String[][]{{"contact.personal.email.user", "ann"}, {"contact.personal.email.domain", "example.org"},
                {"contact.personal.phoneNumber.countryCode", "44"}, {"contact.personal.phoneNumber.number", "7700900123"}}) {
            hub.getDbHelper().saveField(new DataField(field[0], field[1], "PLATFORM"));
        }
        return launch(request);
    }

    /** Another app sends the request; the user unlocks and the dashboard opens it. */
    private static ScopeRequestActivity launch(String request) throws InterruptedException {
        // The partner's request id and the URL the app returns to travel as intent extras; the
        // finishing checks expect that URL to be opened.
        Intent sdk = new Intent("SDK").putExtra("$scoperequest", request).putExtra("$redirectURL", "https://acme.example/back");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, sdk).setup().get();
        PinLockScreenActivity lock = open(PinLockScreenActivity.class, launcher);
        ((PinView) lock.findViewById(R.id.pinView)).setText("1357");
        // Typing the PIN is what leads to the dashboard, which in turn starts the request screen.
        DashboardActivity dashboard = open(DashboardActivity.class, lock);
        ScopeRequestActivity scope = open(ScopeRequestActivity.class, dashboard);
        // The ID row appears only once the request has loaded, so callers get a filled screen.
        await(() -> scope.findViewById(R.id.layout_shared_items).findViewWithTag("documents.genericId") != null);
        return scope;
    }

    /** From the country screen that from opened: the suggested country, a passport, its page snapped and saved. */
    private static void scanPassport(Activity from) throws InterruptedException {
        ChooseCountryActivity country = open(ChooseCountryActivity.class, from);
        // Next accepts the country the screen already suggests.
        country.findViewById(R.id.button_next).performClick();
        ChooseDocTypeActivity type = open(ChooseDocTypeActivity.class, country);
        // Document types are buttons tagged with their type name.
        type.findViewById(R.id.buttonView).findViewWithTag("passport").performClick();
        ChooseDocFrontOrBackActivity side = open(ChooseDocFrontOrBackActivity.class, type);
        side.findViewById(R.id.btn_scan_front).performClick();
        snapAndSave(side);
    }

    /** From the intro screen that from opened: the bill's page snapped and saved. */
    private static void scanBill(Activity from) throws InterruptedException {
        ScanIntroActivity intro = open(ScanIntroActivity.class, from);
        intro.findViewById(R.id.button_scan).performClick();
        snapAndSave(intro);
    }

    private static void snapAndSave(Activity from) throws InterruptedException {
        ScanActivity scan = open(ScanActivity.class, from);
        Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.gallero_camera), "camera");
        // Uses the same synthetic frame and capture click as ScanWalkTest, then saves the review
        // and waits for it to close.
        shadowOf(camera).invokePreviewCallback(ScanWalkTest.frame());
        scan.findViewById(R.id.rl_button).performClick();
        ScanReviewActivity review = open(ScanReviewActivity.class, scan);
        review.findViewById(R.id.button_save).performClick();
        await(review::isFinishing);
    }

    /** Android runs the S3 transfer service that each upload starts. */
    private static void runTransfers(int uploads) throws InterruptedException {
        // Robolectric records started services without running them, so each upload's
        // TransferService intent is taken in turn and run here. uploads must equal the number of
        // transfers the preceding step starts.
        for (int i = 0; i < uploads; i++) {
            Intent[] transfer = {null};
            await(() -> (transfer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
            // No start flags, start id 1.
            Robolectric.buildService(TransferService.class, transfer[0]).create().startCommand(0, 1);
        }
    }

    @Test
    public void aScannedDocumentIsVerifiedThenSharedAndTheUserGoesBackToThePartner() throws Exception {
        String request = server.addScopeRequest("Acme Bank", "ProofOfIdentity");
        // The stub backend answers each new verification with verified, so this test never sets a
        // status by hand.
        server.setAutoResolve("verified");
        ScopeRequestActivity scope = openRequest(request);
        // Tapping the ID row opens the country screen that scanPassport starts from.
        scope.findViewById(R.id.layout_shared_items).findViewWithTag("documents.genericId").performClick();
        scanPassport(scope);
        await(() -> status(scope, "documents.genericId").equals(scope.getString(R.string.capture_item_status_captured)));

        // The first action press starts the upload and verification; the second press, below,
        // shares.
        scope.findViewById(R.id.button_action).performClick();
        assertNotNull(scope.getUploadingView());
        runTransfers(1);
        await(() -> scope.getVerifyingView() != null);
        await(() -> status(scope, "documents.genericId").equals(scope.getString(R.string.capture_item_status_verified)));
        // The stored image field holds the local page path. The verification must list that path,
        // and the stub must hold the same bytes under sip-documents/ plus the file name.
        String page = hub.getDbHelper().getField("documents.genericId.image", "PLATFORM").getValue();
        assertTrue(server.documentsFor(server.lastVerificationId()).toString().contains(page));
        assertArrayEquals(Files.readAllBytes(Paths.get(page)), server.object("sip-documents/" + Paths.get(page).getFileName()));

        scope.findViewById(R.id.button_action).performClick();
        await(() -> server.replyFor(request) != null);
        assertTrue(server.replyFor(request).contains("\"value\":\"passport\""));
        await(scope::isFinishing);
        // Finishing opens the redirect URL that launch passed in.
        assertEquals("https://acme.example/back", shadowOf(scope).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRejectedDocumentIsScannedAgainAndResentFromTheVerificationScreen() throws Exception {
        String request = server.addScopeRequest("Acme Bank", "ProofOfIdentity");
        ScopeRequestActivity scope = openRequest(request);
        scope.findViewById(R.id.layout_shared_items).findViewWithTag("documents.genericId").performClick();
        scanPassport(scope);
        await(() -> status(scope, "documents.genericId").equals(scope.getString(R.string.capture_item_status_captured)));
        scope.findViewById(R.id.button_action).performClick();
        runTransfers(1);
        await(() -> server.lastVerificationId() != null);
        // Rejecting with reason quality turns the row to failed, and no reply reaches the partner.
        server.setDocumentStatus(server.lastVerificationId(), "rejected", "quality");
        await(() -> status(scope, "documents.genericId").equals(scope.getString(R.string.capture_item_status_failed)));
        assertNull(server.replyFor(request));

        // A new ID screen lists the verification row, tagged with verification id 1 and the ID key
        // and matched by equals.
        IdActivity id = Robolectric.buildActivity(IdActivity.class).setup().get();
        await(() -> id.findViewById(R.id.layout_items).findViewWithTag(new VerificationItem(1L, "documents.genericId")) != null);
        id.findViewById(R.id.layout_items).findViewWithTag(new VerificationItem(1L, "documents.genericId")).performClick();
        VerificationActivity retry = open(VerificationActivity.class, id);
        assertEquals(retry.getString(R.string.retry_verification_instructions), ((TextView) retry.findViewById(R.id.text_title)).getText().toString());
        // The action button becomes enabled once the screen is ready; pressing it starts the
        // rescan at the country screen.
        await(() -> retry.findViewById(R.id.button_action).isEnabled());
        retry.findViewById(R.id.button_action).performClick();
        scanPassport(retry);
        // Auto-resolve is set only now, so the resent check comes back verified.
        server.setAutoResolve("verified");
        // The button reading Verify marks the rescanned page as ready to send.
        await(() -> ((LoadingButton) retry.findViewById(R.id.button_action)).getText().toString().equals(retry.getString(R.string.scope_request_action_button_verify)));
        retry.findViewById(R.id.button_action).performClick();

        // The face SDK cannot enrol here (its tables are blank): its answer for an enrolled user stands in.
        Intent enrolment = shadowOf(retry).getNextStartedActivityForResult().intent;
        assertEquals(ZoomEnrollmentActivity.class.getName(), enrolment.getComponent().getClassName());
        // A one-frame 8x8 audit trail and the enrolled status make up the result, which is
        // returned under zoomsdk.signup.enrollResult.
        ZoomFaceBiometricMetrics metrics = new ZoomFaceBiometricMetrics();
        metrics.setAuditTrail(retry, new ArrayList<>(Collections.singletonList(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))));
        ZoomEnrollmentResult enrolled = new ZoomEnrollmentResult();
        enrolled.setStatus(ZoomEnrollmentStatus.USER_WAS_ENROLLED);
        enrolled.setMetrics(metrics);
        shadowOf(retry).receiveResult(enrolment, Activity.RESULT_OK, new Intent().putExtra("zoomsdk.signup.enrollResult", enrolled));
        // One upload follows the enrolment, and the walk ends once the document type field has
        // been stored.
        runTransfers(1);
        await(() -> hub.getDbHelper().getField("documents.genericId.type", "PLATFORM") != null);
    }

    @Test
    public void laterRequestsSendTheHeldIdWithANewBillAndShareOnlyWhatTheyAskFor() throws Exception {
        // This request asks for both identity and residence, so both rows are shown and both pages
        // are scanned.
        ScopeRequestActivity first = openRequest(server.addScopeRequest("Acme Bank", "ProofOfIdentity", "ProofOfResidence"));
        first.findViewById(R.id.layout_shared_items).findViewWithTag("documents.genericId").performClick();
        scanPassport(first);
        first.findViewById(R.id.layout_shared_items).findViewWithTag("documents.utilityBill").performClick();
        scanBill(first);
        await(() -> status(first, "documents.utilityBill").equals(first.getString(R.string.capture_item_status_captured)));
        first.findViewById(R.id.button_action).performClick();
        // Two pages mean two transfers.
        runTransfers(2);
        await(() -> server.lastVerificationId() != null);
        // The first verification is the identity check. Marking it verified leads to a second one,
        // the bill's, which is then rejected.
        String identityCheck = server.lastVerificationId();
        server.setDocumentStatus(identityCheck, "verified");
        await(() -> !identityCheck.equals(server.lastVerificationId()));
        server.setDocumentStatus(server.lastVerificationId(), "rejected", "quality");
        await(() -> status(first, "documents.utilityBill").equals(first.getString(R.string.capture_item_status_failed)));
        // The ID page path is kept to check which files the second request uploads.
        String idPage = hub.getDbHelper().getField("documents.genericId.image", "PLATFORM").getValue();
        // The first screen is closed before the next request is launched.
        first.finish();

        // The ID is held: only a new bill is scanned, and Verify sends it with the held ID (not the first bill).
        String both = server.addScopeRequest("Globex", "ProofOfIdentity", "ProofOfResidence");
        // launch alone is enough, because the repository already holds the device, PIN and fields.
        ScopeRequestActivity second = launch(both);
        // The held ID shows as verified without a new scan.
        assertEquals(second.getString(R.string.capture_item_status_verified), status(second, "documents.genericId"));
        // Counting the uploads so far lets the check below look only at this request's uploads.
        int uploaded = server.uploads().size();
        second.findViewById(R.id.layout_shared_items).findViewWithTag("documents.utilityBill").performClick();
        scanBill(second);
        await(() -> status(second, "documents.utilityBill").equals(second.getString(R.string.capture_item_status_captured)));
        server.setAutoResolve("verified");
        second.findViewById(R.id.button_action).performClick();
        runTransfers(2);
        await(() -> status(second, "documents.utilityBill").equals(second.getString(R.string.capture_item_status_verified)));
        String billPage = hub.getDbHelper().getField("documents.utilityBill.image", "PLATFORM").getValue();
        // Expects the ID page and then the new bill page, in that order, each under sip-documents/
        // plus its file name.
        assertEquals(Arrays.asList("sip-documents/" + Paths.get(idPage).getFileName(), "sip-documents/" + Paths.get(billPage).getFileName()),
                server.uploads().subList(uploaded, server.uploads().size()));
        second.findViewById(R.id.button_action).performClick();
        await(() -> server.replyFor(both) != null);
        assertTrue(server.replyFor(both).contains("\"value\":\"passport\""));
        // The reply carries the bill image field as well as the passport value.
        assertTrue(server.replyFor(both).contains("documents.utilityBill.image"));
        // Sharing ends with the redirect activity being started.
        await(() -> shadowOf(second).getNextStartedActivity() != null);

        // A request for the ID alone shows no bill row and its reply leaves the held bill out.
        String identity = server.addScopeRequest("Initech", "ProofOfIdentity");
        ScopeRequestActivity third = launch(identity);
        // There is no row for a residence proof the request did not ask for.
        assertNull(third.findViewById(R.id.layout_shared_items).findViewWithTag("documents.utilityBill"));
        third.findViewById(R.id.button_action).performClick();
        await(() -> server.replyFor(identity) != null);
        assertTrue(server.replyFor(identity).contains("\"value\":\"passport\""));
        assertFalse(server.replyFor(identity).contains("utilityBill"));
    }
}
