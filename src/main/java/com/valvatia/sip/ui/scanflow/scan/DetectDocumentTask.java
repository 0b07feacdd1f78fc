/*
 * Turns raw captured image bytes into a ScanDocument that holds two saved files and the
 * presenter's document key. One file is a downsampled full frame; the other is the page cropped to
 * the detected outline. As a Callable it can be handed to an executor or wrapped in an observable,
 * and any exception ends the task with no document. The presenter supplies the target size through
 * its view and does the file writing. ContourDetector finds the outline, and QuadCornerSorter
 * orders its corners before the crop.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.Size;

import com.valvatia.sip.scanflow.corners.QuadCornerSorter;
import com.valvatia.sip.data.model.ScanDocument;
import com.valvatia.sip.util.BitmapSampler;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import net.syvodor.snap.lib.detector.ContourDetector;

import org.jetbrains.annotations.NotNull;

@Instrumented
final class DetectDocumentTask implements Callable<ScanDocument> {
    ScanPresenter presenter;
    /**
     * Raw captured bytes. They are read for bounds, for the real decode, and by the detector for
     * detection and cropping, and are never modified here.
     */
    byte[] imageData;

    /**
     * Decodes the captured image, crops it to the detected document and saves both bitmaps.
     */
    @Override
    @NotNull
    public final ScanDocument call() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass fills only the image dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeByteArray(this.imageData, 0, this.imageData.length, options);
        Size previewSize = presenter.getView().getPreviewSize();
        BitmapSampler.Companion companion = BitmapSampler.Companion;
        // The sample factor shrinks each side by that amount. For example, 2 turns a 4000x3000
        // frame into a 2000x1500 bitmap.
        options.inSampleSize = companion.calculateInSampleSize(options, previewSize.getWidth(), previewSize.getHeight());
        // Must be reset before the second decode, or that decode returns no bitmap either.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(this.imageData, 0, this.imageData.length, options);
        // decodeByteArray returns null for unreadable data, and this check then throws instead of
        // saving a null bitmap.
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        String originalPath = ScanPresenter.writeTempFile(presenter, bitmap);

        ContourDetector detector = new ContourDetector();
        // Detection and cropping read the original full-size bytes, not the downsampled bitmap
        // saved above.
        detector.detect(this.imageData);

        QuadCornerSorter sorter = new QuadCornerSorter();
        List<PointF> polygon = detector.getPolygonF();
        Intrinsics.checkExpressionValueIsNotNull(polygon, "detector.polygonF");
        // The detector's polygon is reordered by QuadCornerSorter, and only the sorted list
        // reaches the crop.
        List<PointF> corners = sorter.sortCorners(polygon);

        Bitmap bm = detector.processImageAndScale(this.imageData, corners, 0, 1000);
        Intrinsics.checkExpressionValueIsNotNull(bm, "cropBitmap");
        String croppedPath = ScanPresenter.writeTempFile(presenter, bm);

        return new ScanDocument(originalPath, croppedPath, ScanPresenter.getScanConfig(presenter).getDocumentKey());
    }

  DetectDocumentTask(ScanPresenter presenter, byte[] imageData) {
      this.presenter = presenter;
      this.imageData = imageData;
  }
}
