/*
 * Main-thread callback of cropScan: hands the newly decoded cropped bitmap to the review view at
 * its page index, together with that page's scan config, then shows the page title taken from the
 * document's original.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;

import com.valvatia.sip.data.model.ScanDocument;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class BitmapLoadedAction<T> implements Action1<Bitmap> {
    final ScanReviewPresenter presenter;
    final int index;
    final ScanDocument scanDocument;

    @Override
    public final void call(Bitmap it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // getScanConfig throws unless the presenter holds one or two scans, so this step depends
        // on the scans being loaded first.
        presenter.getView().showScanPage(index, it, presenter.getScanConfig(index));
        presenter.getView().showTitle(index, scanDocument.getOriginal());
    }

    BitmapLoadedAction(ScanReviewPresenter presenter, int index, ScanDocument scanDocument) {
        this.presenter = presenter;
        this.index = index;
        this.scanDocument = scanDocument;
    }
}
