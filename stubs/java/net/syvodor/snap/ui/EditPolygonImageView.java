// Stand-in for the document scanner SDK's net.syvodor.snap.ui.EditPolygonImageView (not served by any
// registry): an image view holding the crop polygon (relative to the image, 0..1) that the user drags by
// its corners, and the detected edge lines.
package net.syvodor.snap.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.syvodor.snap.lib.detector.Line2D;
import net.syvodor.snap.util.snap.PolygonHelper;

public class EditPolygonImageView extends ImageView {
    public static final List<PointF> DEFAULT_POLYGON = new DefaultCornerList();

    final List<Line2D> horizontalLines2D = new ArrayList<>();
    final List<Line2D> verticalLines2D = new ArrayList<>();
    final List<EditLineSegment> horizontalLines = new ArrayList<>();
    final List<EditLineSegment> verticalLines = new ArrayList<>();
    final PolygonHelper polygonHelper = new PolygonHelper();

    private final List<PointF> polygon = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] points = new float[16];
    private int dragged = -1;

    /** A line segment in view coordinates. */
    class EditLineSegment {
        final PointF start = new PointF();
        final PointF end = new PointF();

        void setPoints(PointF start, PointF end) {
            this.start.set(start);
            this.end.set(end);
        }
    }

    public EditPolygonImageView(Context context) {
        super(context);
        init();
    }

    public EditPolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
        setPolygon(DEFAULT_POLYGON);
    }

    public void setPolygon(List<PointF> polygon) {
        this.polygon.clear();
        for (PointF p : polygon) {
            this.polygon.add(new PointF(p.x, p.y));
        }
        invalidate();
    }

    public List<PointF> getPolygon() {
        return new ArrayList<>(polygon);
    }

    public void setLines(List<Line2D> horizontal, List<Line2D> vertical) {
        post(new LineCopyTask(this, horizontal, vertical));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        polygonHelper.setLayout(0, 0, right - left, bottom - top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() / Math.max(1, getWidth());
        float y = event.getY() / Math.max(1, getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearestCorner(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    polygon.get(dragged).set(Math.max(0, Math.min(1, x)), Math.max(0, Math.min(1, y)));
                    invalidate();
                }
                return true;
            default:
                dragged = -1;
                return super.onTouchEvent(event);
        }
    }

    private int nearestCorner(float x, float y) {
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < polygon.size(); i++) {
            float d = (polygon.get(i).x - x) * (polygon.get(i).x - x) + (polygon.get(i).y - y) * (polygon.get(i).y - y);
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (polygon.size() == 4) {
            polygonHelper.polygonToPoints(polygon, points);
            canvas.drawLines(points, paint);
        }
    }
}
