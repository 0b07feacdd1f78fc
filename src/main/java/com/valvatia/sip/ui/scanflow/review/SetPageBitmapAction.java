package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;

import kotlin.l.b.I;

final class SetPageBitmapAction<T> implements n.d.b_2<Bitmap> {
    final int position;
    final ScanReviewPresenter presenter;

    SetPageBitmapAction(ScanReviewPresenter scanReviewPresenter, int i) {
        this.presenter = scanReviewPresenter;
        this.position = i;
    }

    @Override
    public final void call(Bitmap bitmap) {
        ScanReviewView view = this.presenter.getView();
        int i = this.position;
        I.a(bitmap, "it");
        view.showScanPage(i, bitmap, this.presenter.getScanConfig(this.position));
    }
}
