/*
 * Sends each loaded page bitmap to the presenter's view. Page i is paired with scan config i, and
 * the original of scan i becomes its title.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;

import com.valvatia.sip.data.model.ScanDocument;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class BitmapsListAction<T> implements rx.functions.Action1<List<Bitmap>> {
    final ScanReviewPresenter presenter;

    BitmapsListAction(ScanReviewPresenter scanReviewPresenter) {
        this.presenter = scanReviewPresenter;
    }

    @Override
    public final void call(List<Bitmap> list) {
        int i = 0;
        Intrinsics.checkExpressionValueIsNotNull(list, "bitmaps");
        // The scans list must line up with the bitmaps by position. A bitmap list longer than
        // getScans() fails on get(i).
        for (Object next : list) {
            int i2 = i + 1;
            // i becomes negative only after int overflow past Integer.MAX_VALUE items, and then
            // throwIndexOverflow throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Bitmap bitmap = (Bitmap) next;
            this.presenter.getView().showScanPage(i, bitmap, this.presenter.getScanConfig(i));
            this.presenter.getView().showTitle(i, ((ScanDocument) this.presenter.getScans().get(i)).getOriginal());
            i = i2;
        }
    }
}
