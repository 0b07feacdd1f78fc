// Stand-in for the document scanner SDK's net.syvodor.snap.util.snap.PolygonHelper (not served by any
// registry): maps polygons and lines given relative to a picture (0..1) onto a view's layout.
package net.syvodor.snap.util.snap;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.syvodor.snap.lib.detector.Line2D;

public class PolygonHelper {
    private int left;
    private int top;
    private int width = 1;
    private int height = 1;
    private int rotation;

    public void setLayout(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.width = Math.max(1, right - left);
        this.height = Math.max(1, bottom - top);
    }

    /** The frame's rotation in degrees (0, 90, 180 or 270). */
    public void setRotation(int rotation) {
        this.rotation = ((rotation % 360) + 360) % 360;
    }

    /** Writes the polygon's edges into points as x0,y0,x1,y1 segments, in view coordinates. */
    public void polygonToPoints(List<PointF> polygon, float[] points) {
        int n = polygon.size();
        for (int i = 0; i < n && i * 4 + 3 < points.length; i++) {
            PointF a = toView(polygon.get(i));
            PointF b = toView(polygon.get((i + 1) % n));
            points[i * 4] = a.x;
            points[i * 4 + 1] = a.y;
            points[i * 4 + 2] = b.x;
            points[i * 4 + 3] = b.y;
        }
    }

    public Collection<Line2D> scaleLines(List<Line2D> lines) {
        List<Line2D> scaled = new ArrayList<>(lines.size());
        for (Line2D line : lines) {
            PointF start = toView(line.getStart());
            PointF end = toView(line.getEnd());
            line.getStart().set(start);
            line.getEnd().set(end);
            scaled.add(new Line2D(start, end));
        }
        return scaled;
    }

    private PointF toView(PointF p) {
        float x = p.x;
        float y = p.y;
        switch (rotation) {
            case 90:
                x = 1 - p.y;
                y = p.x;
                break;
            case 180:
                x = 1 - p.x;
                y = 1 - p.y;
                break;
            case 270:
                x = p.y;
                y = 1 - p.x;
                break;
            default:
                break;
        }
        return new PointF(left + x * width, top + y * height);
    }
}
