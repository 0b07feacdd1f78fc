/*
 * Rx step that shows a freshly produced bitmap at a fixed page position, together with that page's
 * scan config, exactly as SetPageBitmapAction does.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

final class SetPageBitmapAltAction<T> implements rx.functions.Action1<Bitmap> {
    final int position;
    final ScanReviewPresenter presenter;

    SetPageBitmapAltAction(ScanReviewPresenter scanReviewPresenter, int i) {
        this.presenter = scanReviewPresenter;
        this.position = i;
    }

    @Override
    public final void call(Bitmap bitmap) {
        ScanReviewView view = this.presenter.getView();
        int i = this.position;
        // A null bitmap throws here instead of reaching the view.
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "it");
        view.showScanPage(i, bitmap, this.presenter.getScanConfig(this.position));
    }
}
