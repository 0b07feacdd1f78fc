/*
 * Decodes an image file into a bitmap on a background thread, stores it on the presenter and
 * returns it for polygon detection. When the decoded image is wider than it is tall, it is
 * replaced by a copy rotated by 90 degrees. The returned bitmap is always the one the presenter
 * holds.
 */
package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

@Instrumented
final class LoadBitmapCallable implements Callable<Bitmap> {
    final String path;
    final ScanEditPresenter presenter;

    @Override // java.util.concurrent.Callable
    @org.jetbrains.annotations.NotNull
    public final Bitmap call() {
        ScanEditPresenter scanEditPresenter = this.presenter;
        Bitmap decodeFile = BitmapFactoryInstrumentation.decodeFile(this.path);
        // A null decode result throws here, and the error reaches the load chain's error action.
        Intrinsics.checkExpressionValueIsNotNull((Object) decodeFile, "BitmapFactory.decodeFile(path)");
        ScanEditPresenter.setBitmap(scanEditPresenter, decodeFile);
        // Landscape images are rotated to portrait
        if (ScanEditPresenter.getBitmap(this.presenter).getWidth() > ScanEditPresenter.getBitmap(this.presenter).getHeight()) {
            Matrix matrix = new Matrix();
            matrix.setRotate(90.0f);
            ScanEditPresenter scanEditPresenter2 = this.presenter;
            // For example, a 4000x3000 bitmap gives a 3000x4000 copy, which replaces the
            // presenter's field; the original is not recycled here.
            Bitmap createBitmap = Bitmap.createBitmap(ScanEditPresenter.getBitmap(scanEditPresenter2), 0, 0, ScanEditPresenter.getBitmap(this.presenter).getWidth(), ScanEditPresenter.getBitmap(this.presenter).getHeight(), matrix, false);
            Intrinsics.checkExpressionValueIsNotNull((Object) createBitmap, "Bitmap.createBitmap(bitm…ap.height, matrix, false)");
            ScanEditPresenter.setBitmap(scanEditPresenter2, createBitmap);
        }
        return ScanEditPresenter.getBitmap(this.presenter);
    }

    LoadBitmapCallable(ScanEditPresenter scanEditPresenter, String str) {
        this.presenter = scanEditPresenter;
        this.path = str;
    }
}
