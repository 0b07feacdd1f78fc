package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.List;

import kotlin.E;
import kotlin.X;
import kotlin.l.b.I;

import net.syvodor.snap.lib.detector.Line2D;

/**
 * Shows the detection result on the view: polygon first, then lines when present, then the bitmap.
 */
final class ShowDetectionAction<T> implements n.d.b_2<X<? extends Bitmap, ? extends E<? extends List<? extends Line2D>, ? extends List<? extends Line2D>>, ? extends List<? extends PointF>>> {
    final ScanEditPresenter presenter;

    @Override
    public final void call(X<? extends Bitmap, ? extends E<? extends List<? extends Line2D>, ? extends List<? extends Line2D>>, ? extends List<? extends PointF>> x) {
        Bitmap bitmap = x.a();
        E<? extends List<? extends Line2D>, ? extends List<? extends Line2D>> lines = x.b();
        List<? extends PointF> polygon = x.c();
        ((ScanEditView) this.presenter.getView()).showPolygon(polygon);
        // Lines are null when detection found no usable contour, so showLines only gets real
        // lines.
        if (lines != null) {
            ((ScanEditView) this.presenter.getView()).showLines(lines);
        }
        ScanEditView view = this.presenter.getView();
        I.a((Object) bitmap, "bitmap");
        view.showBitmap(bitmap);
    }

    ShowDetectionAction(ScanEditPresenter scanEditPresenter) {
        this.presenter = scanEditPresenter;
    }
}
