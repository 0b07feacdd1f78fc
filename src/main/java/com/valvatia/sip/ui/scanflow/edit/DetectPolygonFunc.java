package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.List;

import kotlin.E;
import kotlin.X;
import kotlin.b.la;
import kotlin.l.b.I;

import n.d.A;

import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.lib.detector.DetectionResult;
import net.syvodor.snap.lib.detector.Line2D;
import net.syvodor.snap.ui.EditPolygonImageView;

/**
 * Runs contour detection on the loaded bitmap and packs the bitmap, the horizontal and vertical
 * lines, and the polygon for ShowDetectionAction.
 */
final class DetectPolygonFunc<T, R> implements A {
    public static final DetectPolygonFunc INSTANCE = new DetectPolygonFunc();

    @l.c.a.e_2
    public final X<Bitmap, E<List<Line2D>, List<Line2D>>, List<PointF>> call(Bitmap bitmap) {
        E<List<Line2D>, List<Line2D>> e = null;
        // The default polygon is kept when no usable contour is detected
        List<PointF> polygon = la.L((Iterable) EditPolygonImageView.DEFAULT_POLYGON);
        ContourDetector contourDetector = new ContourDetector();
        DetectionResult detect = contourDetector.detect(bitmap);
        if (detect != null) {
            switch (detect) {
                // Every OK result, even with bad angles, small size or odd aspect ratio, still
                // yields lines and polygon.
                case OK:
                case OK_BUT_BAD_ANGLES:
                case OK_BUT_TOO_SMALL:
                case OK_BUT_BAD_ASPECT_RATIO:
                    e = new E<>(contourDetector.getHorizontalLines(), contourDetector.getVerticalLines());
                    polygon = contourDetector.getPolygonF();
                    I.a((Object) polygon, "detector.polygonF");
                    return new X<>(bitmap, e, polygon);
                default:
                    break;
            }
        }
        o.a.c_2.d("Nothing to do for detection result" + detect);
        // The lines slot stays null here, which ShowDetectionAction skips.
        return new X<>(bitmap, e, polygon);
    }

    /**
     * Untyped entry point used by the stream; it casts its argument to Bitmap.
     */
    @Override // n.d.A
    public Object call(Object bitmap) {
        return call((Bitmap) bitmap);
    }
}
