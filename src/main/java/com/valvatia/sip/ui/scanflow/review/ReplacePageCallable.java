/*
 * Swaps one page for a new image. It rewrites the scan at position, decodes its cropped file,
 * replaces the cached bitmap and resets the page's rotation to 0, then returns the new bitmap for
 * display.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;

import com.valvatia.sip.data.model.ScanDocument;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

@Instrumented
final class ReplacePageCallable implements Callable<Bitmap> {
    final String newPath;
    final int position;
    final ScanReviewPresenter presenter;

    ReplacePageCallable(ScanReviewPresenter scanReviewPresenter, int i, String str) {
        this.presenter = scanReviewPresenter;
        this.position = i;
        this.newPath = str;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Bitmap call() {
        // copyWithDefaults builds a new document from the old one and newPath. The decode below
        // reads getCropped() from that copy.
        this.presenter.getScans().set(this.position, ScanDocument.copyWithDefaults((ScanDocument) this.presenter.getScans().get(this.position), null, this.newPath, null, 5, null));
        List croppedBitmaps = this.presenter.getCroppedBitmaps();
        int i = this.position;
        Bitmap decodeFile = BitmapFactoryInstrumentation.decodeFile(((ScanDocument) this.presenter.getScans().get(this.position)).getCropped());
        Intrinsics.checkExpressionValueIsNotNull(decodeFile, "BitmapFactory.decodeFile\u2026Documents[index].cropped)");
        // A null decode throws before the bitmap list changes, but the scan at this position has
        // already been replaced.
        croppedBitmaps.set(i, decodeFile);
        // The reset is required because saving rotates any page whose index is non-zero, so a
        // stale angle would be applied to the new image.
        this.presenter.getIndexes().set(this.position, 0);
        return (Bitmap) this.presenter.getCroppedBitmaps().get(this.position);
    }
}
