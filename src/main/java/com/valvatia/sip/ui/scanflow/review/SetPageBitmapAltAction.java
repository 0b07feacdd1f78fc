package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;

import kotlin.l.b.I;

final class SetPageBitmapAltAction<T> implements n.d.b_2<Bitmap> {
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
        // Same as SetPageBitmapAction: one page is redrawn with its own config.
        I.a(bitmap, "it");
        view.showScanPage(i, bitmap, this.presenter.getScanConfig(this.position));
    }
}
