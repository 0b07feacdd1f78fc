package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.List;

import kotlin.E;

import com.valvatia.sip.common.base.BaseView;

import net.syvodor.snap.lib.detector.Line2D;

/**
 * Screen operations the presenter drives: detection output, the crop result path, or an error.
 */
public interface ScanEditView extends BaseView {
    void showBitmap(@l.c.a.e_2 Bitmap bitmap);

    void showError();

    void showLines(@l.c.a.e_2 E<? extends List<? extends Line2D>, ? extends List<? extends Line2D>> e);

    void showPolygon(@l.c.a.e_2 List<? extends PointF> list);

    void showSavedFile(@l.c.a.e_2 String str);
}
