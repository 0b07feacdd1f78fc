/*
 * Runs contour detection on a loaded bitmap. It packs the bitmap, the detected horizontal and
 * vertical line pair and a polygon into a Triple for the view. It is a stateless singleton used as
 * a map step in the load chain, and it makes a new detector on each call.
 */
package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.lib.detector.DetectionResult;
import net.syvodor.snap.lib.detector.Line2D;
import net.syvodor.snap.ui.EditPolygonImageView;

final class DetectPolygonFunc<T, R> implements Func1 {
    public static final DetectPolygonFunc INSTANCE = new DetectPolygonFunc();

    @org.jetbrains.annotations.NotNull
    public final Triple<Bitmap, Pair<List<Line2D>, List<Line2D>>, List<PointF>> call(Bitmap bitmap) {
        Pair<List<Line2D>, List<Line2D>> e = null;
        // The default polygon is kept when no usable contour is detected
        List<PointF> polygon = CollectionsKt.toMutableList((Iterable) EditPolygonImageView.DEFAULT_POLYGON);
        ContourDetector contourDetector = new ContourDetector();
        DetectionResult detect = contourDetector.detect(bitmap);
        if (detect != null) {
            // The four OK results, including those flagged for bad angles, size or aspect ratio,
            // all take the detected lines and polygon. Any other result, or a null result, falls
            // through with null lines.
            switch (detect) {
                case OK:
                case OK_BUT_BAD_ANGLES:
                case OK_BUT_TOO_SMALL:
                case OK_BUT_BAD_ASPECT_RATIO:
                    e = new Pair<>(contourDetector.getHorizontalLines(), contourDetector.getVerticalLines());
                    polygon = contourDetector.getPolygonF();
                    Intrinsics.checkExpressionValueIsNotNull((Object) polygon, "detector.polygonF");
                    return new Triple<>(bitmap, e, polygon);
                default:
                    break;
            }
        }
        timber.log.Timber.d("Nothing to do for detection result" + detect);
        return new Triple<>(bitmap, e, polygon);
    }

    @Override // rx.functions.Func1
    public Object call(Object bitmap) {
        return call((Bitmap) bitmap);
    }
}
