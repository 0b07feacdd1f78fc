/*
 * Main-thread consumer of the detection Triple; it passes each of its parts to the view.
 */
package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import net.syvodor.snap.lib.detector.Line2D;

final class ShowDetectionAction<T> implements rx.functions.Action1<Triple<? extends Bitmap, ? extends Pair<? extends List<? extends Line2D>, ? extends List<? extends Line2D>>, ? extends List<? extends PointF>>> {
    final ScanEditPresenter presenter;

    @Override
    public final void call(Triple<? extends Bitmap, ? extends Pair<? extends List<? extends Line2D>, ? extends List<? extends Line2D>>, ? extends List<? extends PointF>> x) {
        Bitmap bitmap = x.getFirst();
        Pair<? extends List<? extends Line2D>, ? extends List<? extends Line2D>> lines = x.getSecond();
        List<? extends PointF> polygon = x.getThird();
        ((ScanEditView) this.presenter.getView()).showPolygon(polygon);
        // Lines are null when detection gave no usable result, and only in that case is showLines
        // skipped.
        if (lines != null) {
            ((ScanEditView) this.presenter.getView()).showLines(lines);
        }
        // The bitmap is shown last, after the polygon and any lines have been set.
        ScanEditView view = this.presenter.getView();
        Intrinsics.checkExpressionValueIsNotNull((Object) bitmap, "bitmap");
        view.showBitmap(bitmap);
    }

    ShowDetectionAction(ScanEditPresenter scanEditPresenter) {
        this.presenter = scanEditPresenter;
    }
}
