/*
 * Writes a blank 400x300 JPEG to a temp file, loads it into ScanEditPresenter and crops it with a
 * polygon given in fractions of the image's width and height. The View class keeps the last value
 * from each view callback. await() pumps the main looper between sleeps so the presenter's
 * background results can arrive. The test then decodes the saved file to check the size of the
 * crop.
 */
package com.valvatia.sip.ui.scanflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Looper;

import com.valvatia.sip.ui.scanflow.edit.ScanEditPresenter;
import com.valvatia.sip.ui.scanflow.edit.ScanEditView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import net.syvodor.snap.lib.detector.Line2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crop editor: an image is loaded with its polygon, and cropping to the polygon gives a new image file. */
@RunWith(RobolectricTestRunner.class)
public class ScanEditPresenterTest {

    /**
     * Fields are written by callbacks run when the main looper is idled and read by the polling
     * lambdas, both on the test thread.
     */
    static class View implements ScanEditView {
        List<? extends PointF> polygon;
        Bitmap bitmap;
        String saved;
        boolean error;

        @Override public void showBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
        @Override public void showError() { error = true; }
        @Override public void showLines(Pair<? extends List<? extends Line2D>, ? extends List<? extends Line2D>> lines) { }
        @Override public void showPolygon(List<? extends PointF> polygon) { this.polygon = polygon; }
        @Override public void showSavedFile(String file) { saved = file; }
        @Override public void showMessage(int id, boolean copy) { }
        @Override public void showMessageDialog(int id, boolean copy) { }
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, before the final assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theImageIsShownWithAPolygonAndCroppedToIt() throws Exception {
        File image = File.createTempFile("scan", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        View view = new View();
        ScanEditPresenter presenter = new ScanEditPresenter();
        presenter.attachView(view);
        presenter.loadImage(image.getPath());
        await(() -> view.bitmap != null);
        assertEquals(4, view.polygon.size());

        // Corners in order, with coordinates from 0 to 1: x up to 0.5 keeps the left half, and y
        // from 0 to 1 keeps the full height.
        presenter.cropToPolygon(Arrays.asList(new PointF(0, 0), new PointF(0.5f, 0), new PointF(0.5f, 1), new PointF(0, 1)));
        // Waits for either outcome, so a failed crop ends the wait early and then fails at
        // assertNotNull.
        await(() -> view.saved != null || view.error);
        assertNotNull(view.saved);
        // With the turned size 300x400, half the width is 150 and the full height stays 400.
        Bitmap cropped = BitmapFactory.decodeFile(view.saved);
        // The landscape picture was turned to portrait (300x400) before the left half was kept.
        assertEquals(150, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }
}
