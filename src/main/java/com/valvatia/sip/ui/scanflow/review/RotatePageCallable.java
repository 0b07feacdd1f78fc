/*
 * Turns one page back by 90 degrees and returns its new bitmap. The angle is recorded in indexes
 * so that saving can apply it to the file.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

final class RotatePageCallable implements Callable<Bitmap> {
    final int position;
    final ScanReviewPresenter presenter;

    RotatePageCallable(ScanReviewPresenter scanReviewPresenter, int i) {
        this.presenter = scanReviewPresenter;
        this.position = i;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Bitmap call() {
        // Java % keeps the sign, so repeated presses give 0, -90, -180, -270, and then -360 % 360
        // = 0 again.
        this.presenter.getIndexes().set(this.position, (((Number) this.presenter.getIndexes().get(this.position)).intValue() - 90) % 360);
        // The cached bitmap at this position is replaced with the result of presenter.rotate.
        this.presenter.getCroppedBitmaps().set(this.position, this.presenter.rotate((Bitmap) this.presenter.getCroppedBitmaps().get(this.position)));
        return (Bitmap) this.presenter.getCroppedBitmaps().get(this.position);
    }
}
