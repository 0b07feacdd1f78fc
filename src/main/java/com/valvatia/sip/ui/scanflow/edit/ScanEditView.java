/*
 * Callbacks the presenter uses to update the screen. The detection result arrives as a bitmap, a
 * polygon and an optional line pair, and the crop outcome as a saved file path or an error.
 */
package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.List;

import kotlin.Pair;

import com.valvatia.sip.common.base.BaseView;

import net.syvodor.snap.lib.detector.Line2D;

public interface ScanEditView extends BaseView {
    void showBitmap(@org.jetbrains.annotations.NotNull Bitmap bitmap);

    void showError();

    void showLines(@org.jetbrains.annotations.NotNull Pair<? extends List<? extends Line2D>, ? extends List<? extends Line2D>> e);

    void showPolygon(@org.jetbrains.annotations.NotNull List<? extends PointF> list);

    void showSavedFile(@org.jetbrains.annotations.NotNull String str);
}
