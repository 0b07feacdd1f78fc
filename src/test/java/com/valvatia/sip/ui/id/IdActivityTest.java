/*
 * Runs IdActivity under Robolectric while the repository's data changes under it. The first test
 * points the app at a BackendServer, verifies an e-mail with the code the server issued, and
 * checks that exactly one e-mail row exists and shows the address. The second clicks the utility
 * bill row and follows the started intents through ScanActivity and ScanReviewActivity, feeding
 * ScanWalkTest's camera frame. It saves the scan and waits for the row to read captured. A second
 * click must then open the review of the stored flow with one page.
 */
package com.valvatia.sip.ui.id;

import static org.junit.Assert.assertEquals;
import static com.valvatia.sip.ui.UiHub.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatia.sip.SipApplication;
import com.valvatia.sip.app.R;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.ui.common.VerificationItem;
import com.valvatia.sip.ui.scanflow.ScanWalkTest;
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity;
import com.valvatia.sip.ui.scanflow.scan.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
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

/** The ID screen's rows as the hub's data changes under it. */
@RunWith(RobolectricTestRunner.class)
public class IdActivityTest {
    /**
     * One server per test instance, closed in tearDown; only the first test sets the URL property
     * that points the app at it.
     */
    private final BackendServer server = BackendServer.start();

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        System.clearProperty("sip.backend.url");
        server.close();
    }

    @Test
    public void anEmailVerifiedWhileTheScreenIsOpenTurnsItsOneRowVerifiedWithTheAddress() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        System.setProperty("sip.backend.url", server.url());
        IdActivity id = Robolectric.buildActivity(IdActivity.class).setup().get();
        CivicRepository hub = ((SipApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiRepository();
        // Both calls are awaited, so the single looper idle afterwards delivers the result to the
        // already open screen.
        hub.requestEmailVerification("ann@example.org").await();
        hub.verifyEmailCode(server.codeFor(server.lastVerificationId())).await();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup items = id.findViewById(R.id.layout_items);
        List<String> emailRows = new ArrayList<>();
        // Collects every e-mail row's description, so a duplicated row would appear as a second
        // entry and fail the check.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((VerificationItem) items.getChildAt(i).getTag()).getKey().equals("contact.personal.email")) {
                emailRows.add(((TextView) items.getChildAt(i).findViewById(R.id.text_description)).getText().toString());
            }
        }
        assertEquals(List.of("ann@example.org"), emailRows);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theUtilityBillRowScansTheBillInItsGenericFlowAndShowsItCaptured() throws InterruptedException {
        // AsyncTask work runs inline, and camera permission is granted up front so the scan screen
        // can open its camera.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdActivity id = Robolectric.buildActivity(IdActivity.class).setup().get();
        // findViewWithTag compares tags with equals, so this new item is expected to match the tag
        // the screen gave its bill row.
        VerificationItem bill = new VerificationItem(null, "documents.utilityBill");
        id.findViewById(R.id.layout_items).findViewWithTag(bill).performClick();
        Intent scanning = shadowOf(id).getNextStartedActivity();
        assertEquals("documents.utilityBill", ((ScanFlow) scanning.getSerializableExtra(ScanActivity.GENERIC_FLOW_EXTRA)).getDocumentKey());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanning).setup().get();
        // The camera is read from the view's private field so its shadow can deliver a preview
        // frame before the capture button is clicked.
        Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.gallero_camera), "camera");
        shadowOf(camera).invokePreviewCallback(ScanWalkTest.frame());
        scan.findViewById(R.id.rl_button).performClick();
        Intent[] reviewing = {null};
        // The one-element array lets the lambda keep the intent it found, since a captured local
        // variable cannot be assigned.
        await(() -> (reviewing[0] = shadowOf(scan).getNextStartedActivity()) != null);
        ScanReviewActivity review = Robolectric.buildActivity(ScanReviewActivity.class, reviewing[0]).setup().get();
        review.findViewById(R.id.button_save).performClick();
        await(() -> ((TextView) id.findViewById(R.id.layout_items).findViewWithTag(bill).findViewById(R.id.text_status)).getText()
                .toString().equals(id.getString(R.string.capture_item_status_captured)));

        // Once captured, the row opens ScanReviewActivity with the stored flow instead of starting
        // a new scan.
        id.findViewById(R.id.layout_items).findViewWithTag(bill).performClick();
        Intent captured = shadowOf(id).getNextStartedActivity();
        assertEquals(ScanReviewActivity.class.getName(), captured.getComponent().getClassName());
        assertEquals(1, ((ScanFlow) captured.getSerializableExtra(ScanReviewActivity.CONFIG_EXTRA)).getPages().size());
    }
}
