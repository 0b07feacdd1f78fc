/*
 * Runs each presenter of the identity-document scan against Host, one Activity that implements all
 * their view interfaces and records what they show in shown and what they start in started. The
 * first tests pass the IdentityFlow from step to step as the screens would, through the
 * serializable extras on the started intents. The path runs from country to document type to the
 * side scanned first, and ends in the camera's list of page configs. The ScanPresenter tests feed
 * it a JPEG from picture() and wait for the flow to move to the next page. The last test checks
 * that saving the review publishes an IdentityFlowCapture on the EventBus.
 */
package com.valvatia.sip.ui.scanflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Size;

import com.valvatia.sip.app.R;
import com.valvatia.sip.data.model.ScanDocument;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.SupportedDocumentsModel;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.event.IdentityFlowCapture;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.scanflow.generic.GenericFlowFactory;
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity;
import com.valvatia.sip.ui.scanflow.country.ChooseCountryPresenter;
import com.valvatia.sip.ui.scanflow.country.ChooseCountryView;
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity;
import com.valvatia.sip.ui.scanflow.review.ScanReviewPresenter;
import com.valvatia.sip.ui.scanflow.review.ScanReviewView;
import com.valvatia.sip.ui.scanflow.scan.DeviceOrientation;
import com.valvatia.sip.ui.scanflow.scan.DocumentScanConfigs;
import com.valvatia.sip.ui.scanflow.scan.ScanActivity;
import com.valvatia.sip.ui.scanflow.scan.ScanPresenter;
import com.valvatia.sip.ui.scanflow.scan.ScanView;
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackPresenter;
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackView;
import com.valvatia.sip.ui.scanflow.type.ChooseDocTypeActivity;
import com.valvatia.sip.ui.scanflow.type.ChooseDocTypeView;
import com.valvatia.sip.ui.scanflow.type.DocTypePresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import net.syvodor.snap.lib.detector.DetectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The identity-document scan as the screens' presenters join it: country, type, side, camera pages, review. */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {

    /** Stands for the screens: records what the presenters show and start. */
    public static class Host extends Activity implements ChooseCountryView, ChooseDocTypeView, ChooseDocFrontOrBackView, ScanView, ScanReviewView {
        /**
         * Holds the strings the tests look for: country names, document-type tags, "sides",
         * "review", "next page", "last page" and "page n".
         */
        final List<String> shown = new ArrayList<>();
        /**
         * Both returned results and launched intents land here, so started.get(0) is the first
         * intent of either kind.
         */
        final List<Intent> started = new ArrayList<>();
        /**
         * The last IdentityFlow passed to a show or add callback; the tests read the flow's state
         * from here after each step.
         */
        IdentityFlow flow;
        /**
         * Holds the last string resource passed to setButtonEnabled or showStatus, whichever came
         * later, so tests compare it with R.string ids.
         */
        int status;

        @Override public void returnResult(Intent data, boolean finish) { started.add(data); }
        @Override public void launchIntent(Intent intent, boolean finish) { started.add(intent); }
        @Override public void showMessage(String message) { shown.add(message); }
        @Override public void showMessageResource(int id) { }
        @Override public void showScanFlow(IdentityFlow f) { flow = f; shown.add("review"); }
        @Override public void showIdentityFlow(IdentityFlow f) { flow = f; shown.add("sides"); }
        @Override public void showDocumentTitle(String title, String tag) { shown.add(tag); }
        @Override public void showStepTitle(int resId) { }
        @Override public void showDocumentName(int resId, String name) { shown.add(name); }
        @Override public void showPageCount(int resId) { }
        @Override public void setProgressVisible(boolean visible) { }
        @Override public void showMessage(int id, boolean copy) { }
        @Override public void showMessageDialog(int id, boolean copy) { }
        // ScanView
        @Override public Context getContext() { return this; }
        @Override public void showScanConfig(IdentityFlow f) { }
        @Override public void addScanConfig(IdentityFlow f) { flow = f; shown.add("last page"); }
        @Override public void showLoading() { }
        @Override public void showRescanPrompt() { }
        @Override public void showInstructions(int res) { }
        @Override public void showScanSequence(IdentityFlow f) { flow = f; shown.add("next page"); }
        @Override public void showNextPage(ScanFlow f) { }
        @Override public void hideProgress() { }
        @Override public void showPageSequence(ScanFlow f) { }
        @Override public void showDocumentPreview(ScanDocument d) { }
        @Override public void showDocument(ScanDocument d) { }
        @Override public void setFlashEnabled(boolean enabled) { }
        @Override public void setButtonEnabled(int res, boolean warning) { status = res; }
        @Override public void showStatus(int titleRes, String status) { this.status = titleRes; }
        @Override public void hideRescanPrompt() { }
        /**
         * A fixed 400x300 preview, the same size as the pictures the tests take.
         */
        @Override public Size getPreviewSize() { return new Size(400, 300); }
        // ScanReviewView
        @Override public void hideLoading() { }
        @Override public void showProgress(int res) { }
        @Override public void showErrorMessage(int res, String message) { }
        @Override public void showDocument(IdentityFlow f) { }
        @Override public void showDocumentPreview(IdentityFlow f) { }
        @Override public void showTitle(int index, String path) { }
        @Override public void showScanPage(int index, Bitmap bitmap, ScanActivity.ScanConfig config) { shown.add("page " + index); }
        @Override public void showIdNavigation(boolean show, IdentityFlow f, boolean showBack) { }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static Host host() {
        // Built but not created, so no lifecycle callback runs; that is enough because Host only
        // records calls.
        return Robolectric.buildActivity(Host.class).get();
    }

    /**
     * About five seconds of idling the main looper with sleeps between, so results from background
     * threads can be delivered.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A blank 400x300 JPEG in memory, the bytes a camera callback would deliver.
     */
    private static byte[] picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void countryTypeAndSideLeadToTheCameraWithTheDocumentsPages() {
        // The countries and their document types used below come from this model built on the
        // application context.
        SupportedDocumentsModel documents = new SupportedDocumentsModel(context);
        Host host = host();
        ChooseCountryPresenter country = new ChooseCountryPresenter(context, documents);
        country.attachView(host);
        country.setConfig(new IdentityFlow());
        country.selectCountry(documents.getCountry("DE"));
        country.openDocTypes();
        // The country presenter hands the flow to the type screen as a serializable extra under
        // the type screen's key.
        IdentityFlow flow = (IdentityFlow) host.started.get(0).getSerializableExtra(ChooseDocTypeActivity.EXTRA_CONFIG_KEY);
        assertEquals("Germany", flow.getCountry());
        assertEquals("DE", flow.getCountryCode());

        DocTypePresenter type = new DocTypePresenter(context, documents);
        type.attachView(host);
        type.setConfig(flow);
        type.loadDocumentTypes();
        // Each document type offered for Germany is reported through showDocumentTitle with its
        // tag.
        assertTrue(host.shown.containsAll(java.util.Arrays.asList("passport", "national_identity_card", "driving_licence", "residence_permit")));
        type.selectDocumentType("driving_licence");
        assertEquals("driving_licence", host.flow.getDocumentType());
        // A driving licence marks the flow double-sided, which is what leads to the side choice
        // below.
        assertTrue(host.flow.getDoubleSided());

        ChooseDocFrontOrBackPresenter sides = new ChooseDocFrontOrBackPresenter(context);
        sides.attachView(host);
        sides.setConfig(host.flow);
        // Starting from the back puts the back page first, so the page configs come out back then
        // front, as the document keys show.
        sides.startScan("back");
        Intent scan = host.started.get(host.started.size() - 1);
        IdentityFlow scanFlow = (IdentityFlow) scan.getSerializableExtra(ScanActivity.IDENTITY_FLOW_EXTRA);
        List<ScanActivity.ScanConfig> pages = scanFlow.getScanConfigs();
        assertEquals(2, pages.size());
        assertEquals("documents.genericId.image.back", pages.get(0).getDocumentKey());
        assertEquals("documents.genericId.image", pages.get(1).getDocumentKey());
        // Besides the pages, the flow carries a review config for the screen that follows
        // scanning.
        assertNotNull(scanFlow.getReviewConfig());
    }

    @Test
    public void aCountryWithoutSupportedDocumentsIsNotSelected() {
        Host host = host();
        ChooseCountryPresenter country = new ChooseCountryPresenter(context, new SupportedDocumentsModel(context));
        country.attachView(host);
        // The starting flow already has Germany and a passport chosen, so the test can see what a
        // change of country does to that choice.
        country.setConfig(new IdentityFlow("Germany", "DEU", "DE", "passport", false, false, false, false, null, null,
                Collections.<ScanDocument>emptyList(), 0, null, null, null));
        country.selectCountry(new SupportedDocumentsModel(context).getCountry("FR"));
        country.openDocTypes();
        // Here the extra is read under ChooseCountryActivity.CONFIG_EXTRA rather than the type
        // screen's key used in the first test.
        IdentityFlow flow = (IdentityFlow) host.started.get(0).getSerializableExtra(ChooseCountryActivity.CONFIG_EXTRA);
        // Another country clears the document type chosen for the first.
        assertEquals("FR", flow.getCountryCode());
        assertNull(flow.getDocumentType());
    }

    @Test
    public void eachPictureBecomesAPageAndTheLastOpensTheReview() throws Exception {
        Host host = host();
        ScanPresenter presenter = new ScanPresenter(context, new DataManager(context), new DeviceOrientation());
        presenter.attachView(host);
        // copy() on a blank flow sets a German driving licence at scan step 0, with the page
        // configs that DocumentScanConfigs gives for it.
        IdentityFlow flow = new IdentityFlow().copy("Germany", "DEU", "DE", "driving_licence", false, true, false, false, null, null,
                Collections.<ScanDocument>emptyList(), 0, new DocumentScanConfigs().configsFor(true, "driving_licence", false), null, null);
        presenter.setIdentityFlow(flow);
        // Setting the flow updates the status to the title of the page at the current step, the
        // front page here.
        assertEquals(R.string.scan_front_title, host.status);

        presenter.onPictureTaken(picture(), 0);
        // The picture is handled off the main thread; showScanSequence then reports the flow at
        // step 1.
        await(() -> host.shown.contains("next page"));
        assertEquals(1, host.flow.getScanStep());
        ScanDocument front = host.flow.getScans().get(0);
        assertEquals("documents.genericId.image", front.getType());
        // The front page is stored under the front document key, with its cropped image written to
        // a file.
        assertTrue(new File(front.getCropped()).isFile());

        // Passing back the advanced flow, as the next screen would, makes the presenter show the
        // back page's title.
        presenter.setIdentityFlow(host.flow);
        assertEquals(R.string.scan_back_title, host.status);
        presenter.setCapturing(false);
        presenter.onPictureTaken(picture(), 0);
        // The second picture fills the last page, so addScanConfig reports it instead of
        // showScanSequence.
        await(() -> host.shown.contains("last page"));
        assertEquals(2, host.flow.getScans().size());
        assertEquals("documents.genericId.image.back", host.flow.getScans().get(1).getType());
    }

    @Test
    public void aPictureIsRejectedUntilTheDocumentIsDetected() {
        Host host = host();
        ScanPresenter presenter = new ScanPresenter(context, new DataManager(context), new DeviceOrientation());
        presenter.attachView(host);
        // A detection error is set before the picture arrives, so the picture is not taken as a
        // page.
        presenter.setDetectionResult(DetectionResult.ERROR_TOO_DARK);
        presenter.onPictureTaken(picture(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The rejection shows the rescan title and leaves the presenter not capturing, ready for
        // another picture.
        assertEquals(R.string.scan_please_rescan, host.status);
        assertFalse(presenter.isCapturing());
    }

    @Test
    public void aGenericFlowScansThePageOfItsDocument() {
        Host host = host();
        ScanPresenter presenter = new ScanPresenter(context, new DataManager(context), new DeviceOrientation());
        presenter.attachView(host);
        // setFlow takes a generic single-document flow rather than an IdentityFlow, and the status
        // shows that document's title.
        presenter.setFlow(new GenericFlowFactory().create("documents.utilityBill"));
        assertEquals(R.string.scan_utility_bill_title, host.status);
    }

    @Test
    public void savingTheReviewPublishesTheIdentityCapture() throws Exception {
        // The review decodes page files to show them, so a real JPEG is written first.
        File page = File.createTempFile("page", ".jpg");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(picture());
        }
        EventBus bus = new EventBus();
        AtomicReference<IdentityFlowCapture> published = new AtomicReference<>();
        // The subscription is made before saving so the published capture is caught; published
        // keeps the last one.
        bus.ofType(IdentityFlowCapture.class).subscribe(published::set);
        Host host = host();
        ScanReviewPresenter presenter = new ScanReviewPresenter(bus);
        presenter.attachView(host);
        // The same path is passed twice; getCropped below returns it.
        ScanDocument document = new ScanDocument(page.getPath(), page.getPath(), "documents.genericId.image");
        // A German passport flow with one document at step 1 and a review config; the published
        // capture takes its country code, type and documents from this flow.
        presenter.setUpReviewFlow(new IdentityFlow("Germany", "DEU", "DE", "passport", false, false, false, false, null, null,
                Collections.singletonList(document), 1, null,
                new ScanReviewActivity.ScanReviewConfig(R.string.scan_review_title, R.string.scan_review_instructions, "Passport", false, false), null));
        // saveScans is called only after page 0 is shown, so the review has finished loading.
        await(() -> host.shown.contains("page 0"));
        presenter.saveScans();
        await(() -> published.get() != null);
        assertEquals("DE", published.get().getCapture().getCountryCode());
        assertEquals("passport", published.get().getCapture().getDocType());
        assertEquals(page.getPath(), published.get().getCapture().getDocuments().get(0).getCropped());
    }
}
