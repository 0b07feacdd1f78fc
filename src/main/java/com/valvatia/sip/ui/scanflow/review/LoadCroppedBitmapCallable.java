/*
 * Background step of cropScan: stores the new scan document at its index, decodes the cropped
 * image file into a bitmap, records it in the presenter's cropped list and returns it for
 * BitmapLoadedAction to show. It writes into the presenter's shared lists off the main thread, and
 * List.set throws when the index is out of range, so the slot must already exist in scans,
 * croppedBitmaps and indexes.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;

import com.valvatia.sip.data.model.ScanDocument;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Instrumented
final class LoadCroppedBitmapCallable implements Callable {
    final ScanReviewPresenter presenter;
    final ScanDocument scanDocument;
    final int index;

    @Override
    @NotNull
    public final Bitmap call() {
        this.presenter.getScans().set(this.index, scanDocument);
        List<Bitmap> croppedBitmaps = presenter.getCroppedBitmaps();
        int index = this.index;
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(scanDocument.getCropped());
        // A null result from decoding, such as for a missing or unreadable file, throws here, so
        // the error callback runs instead of the view update.
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "BitmapFactory.decodeFile(scanDocument.cropped)");
        croppedBitmaps.set(index, bitmap);
        // This page's entry in indexes is set back to 0 only after the new cropped image is
        // stored.
        presenter.getIndexes().set(this.index, 0);
        return presenter.getCroppedBitmaps().get(this.index);
    }

    LoadCroppedBitmapCallable(ScanReviewPresenter presenter, ScanDocument scanDocument, int index) {
        this.presenter = presenter;
        this.scanDocument = scanDocument;
        this.index = index;
    }
}
