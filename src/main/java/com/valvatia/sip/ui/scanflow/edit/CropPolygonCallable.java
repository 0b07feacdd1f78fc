/*
 * Crops the presenter's current bitmap to a user-chosen quadrilateral on a background thread and
 * returns the path of the saved crop. It sets the presenter's processing flag, orders the corners,
 * and PNG-encodes the bitmap so the contour detector can work from bytes. It then frees the source
 * bitmap and hands the cropped image to the presenter for saving. The flag is cleared later by the
 * success or error action, not here.
 */
package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import com.valvatia.sip.scanflow.corners.QuadCornerSorter;

import kotlin.jvm.internal.Intrinsics;

import net.syvodor.snap.lib.detector.ContourDetector;

final class CropPolygonCallable implements Callable<String> {
    final List polygon;
    final ScanEditPresenter presenter;

    @Override // java.util.concurrent.Callable
    @org.jetbrains.annotations.NotNull
    public final String call() throws IOException {
        ScanEditPresenter.setProcessing(this.presenter, true);
        List<PointF> sortCorners = new QuadCornerSorter().sortCorners(this.polygon);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ScanEditPresenter.getBitmap(this.presenter).compress(Bitmap.CompressFormat.PNG, 100, (OutputStream) byteArrayOutputStream);
        Bitmap processImageAndScale = new ContourDetector().processImageAndScale(byteArrayOutputStream.toByteArray(), sortCorners, 0, 1000);
        // The source is recycled after the crop, so until a new image is loaded, getBitmap returns
        // a recycled bitmap.
        ScanEditPresenter.getBitmap(this.presenter).recycle();
        ScanEditPresenter scanEditPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull((Object) processImageAndScale, "cropBitmap");
        return ScanEditPresenter.saveBitmap(scanEditPresenter, processImageAndScale);
    }

    CropPolygonCallable(ScanEditPresenter scanEditPresenter, List list) {
        this.presenter = scanEditPresenter;
        this.polygon = list;
    }
}
