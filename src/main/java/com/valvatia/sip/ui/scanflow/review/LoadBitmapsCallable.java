/*
 * Background loader that sorts the incoming scans, appends them to the presenter's list and
 * decodes each cropped image. It fills three presenter lists in step: scans, bitmaps and rotation
 * indexes, so that position i means the same page in each. It then marks the presenter ready.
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
final class LoadBitmapsCallable implements Callable<List<Bitmap>> {
    final List scans;
    final ScanReviewPresenter presenter;

    LoadBitmapsCallable(ScanReviewPresenter scanReviewPresenter, List list) {
        this.presenter = scanReviewPresenter;
        this.scans = list;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final List<Bitmap> call() {
        // sortScans is reached through the presenter class, with this presenter passed in as an
        // argument.
        List sortedScans = ScanReviewPresenter.sortScans(this.presenter, this.scans);
        this.presenter.getScans().addAll(sortedScans);
        for (ScanDocument cropped : this.presenter.getScans()) {
            List croppedBitmaps = this.presenter.getCroppedBitmaps();
            Bitmap decodeFile = BitmapFactoryInstrumentation.decodeFile(cropped.getCropped());
            // If a file fails to decode, this throws and aborts the whole load before ready is
            // set.
            Intrinsics.checkExpressionValueIsNotNull(decodeFile, "BitmapFactory.decodeFile(document.cropped)");
            croppedBitmaps.add(decodeFile);
            // Every page starts at rotation 0, which the save step treats as unrotated.
            this.presenter.getIndexes().add(Integer.valueOf(0));
        }
        this.presenter.setReady(true);
        // Returns the presenter's own bitmap list, the same one the loop filled.
        return this.presenter.getCroppedBitmaps();
    }
}
