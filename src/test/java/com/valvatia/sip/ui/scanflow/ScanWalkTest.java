/*
 * Walks one page from the side chooser through the scan and review screens to the ID screen under
 * Robolectric, with native graphics so bitmaps are real. An ID screen is built first and kept
 * alive. A flow for a passport with no scans then starts the side chooser, and each later screen
 * is built from the intent its predecessor started. The camera is fed one synthetic frame. The
 * test checks the cropped file's size, that Save closes the review, and that the ID screen then
 * marks its document row as captured.
 */
package com.valvatia.sip.ui.scanflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.valvatia.sip.app.R;
import com.valvatia.sip.data.model.ScanDocument;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.ui.common.VerificationItem;
import com.valvatia.sip.ui.id.IdActivity;
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity;
import com.valvatia.sip.ui.scanflow.scan.ScanActivity;
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The scan screen snaps what the camera shows; the review saves it and the ID screen lists it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanWalkTest {

    /** A 320x240 NV21 preview frame (the camera's first size): a light card on a dark table. */
    public static byte[] frame() {
        // NV21 holds a full-resolution luma plane followed by a half-size interleaved chroma
        // plane, so this is 320*240 + 320*240/2 = 115200 bytes.
        byte[] nv21 = new byte[320 * 240 * 3 / 2];
        // 128 is neutral chroma, so the picture is grey-scale; the luma bytes are overwritten
        // below.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                // Luma is 220 for x in 40..279 and y in 40..199 and 40 elsewhere, which gives a
                // 240x160 bright rectangle, the crop size asserted below.
                nv21[y * 320 + x] = (byte) (x >= 40 && x < 280 && y >= 40 && y < 200 ? 220 : 40);
            }
        }
        return nv21;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, sleeping 20 ms and draining the main looper each round, so
        // about four seconds in all. On timeout it returns quietly, and the caller's next step
        // fails instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void thePictureTheCameraShowsIsCroppedReviewedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdActivity id = Robolectric.buildActivity(IdActivity.class).setup().get();
        IdentityFlow flow = new IdentityFlow().copy("Germany", "DEU", "DE", "passport", false, false, false, false, null, null,
                Collections.<ScanDocument>emptyList(), 0, null, null, null);
        ChooseDocFrontOrBackActivity side = Robolectric.buildActivity(ChooseDocFrontOrBackActivity.class,
                ChooseDocFrontOrBackActivity.Companion.createIntent(id, flow)).setup().get();
        side.findViewById(R.id.btn_scan_front).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(side).getNextStartedActivity()).setup().get();
        // Reads the camera view's private camera field so the Robolectric shadow can deliver a
        // preview frame to it.
        Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.gallero_camera), "camera");
        shadowOf(camera).invokePreviewCallback(frame());
        scan.findViewById(R.id.rl_button).performClick();
        // A one-element array lets the polling lambda store the intent it finds.
        Intent[] started = {null};
        await(() -> (started[0] = shadowOf(scan).getNextStartedActivity()) != null);
        Intent review = started[0];
        assertEquals(ScanReviewActivity.class.getName(), review.getComponent().getClassName());
        // The snapped page is scan 0 because the flow started with an empty scan list.
        ScanDocument page = ((IdentityFlow) review.getSerializableExtra(ScanReviewActivity.IDENTITY_FLOW_EXTRA)).getScans().get(0);
        Bitmap cropped = BitmapFactory.decodeFile(page.getCropped());
        // The three-argument form compares as doubles with a tolerance of 3 pixels, here around
        // the card's 240x160.
        assertEquals(240, cropped.getWidth(), 3);
        assertEquals(160, cropped.getHeight(), 3);

        ScanReviewActivity reviewScreen = Robolectric.buildActivity(ScanReviewActivity.class, review).setup().get();
        // Waits until the front image is shown before pressing Save.
        await(() -> ((ImageView) reviewScreen.findViewById(R.id.image_front)).getDrawable() != null);
        reviewScreen.findViewById(R.id.button_save).performClick();
        await(reviewScreen::isFinishing);
        assertTrue(reviewScreen.isFinishing());
        // Drains the main looper so the ID screen, built at the start, handles what the save
        // posted before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewWithTag matches by equals, so this newly built VerificationItem finds the row
        // only if it equals the row's tag.
        View document = id.findViewById(R.id.layout_items).findViewWithTag(new VerificationItem(null, "documents.genericId"));
        assertEquals(View.VISIBLE, document.findViewById(R.id.image_captured).getVisibility());
    }
}
