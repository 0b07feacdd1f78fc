/*
 * Draws the most recent polygon from contour detection results and animates between successive
 * polygons. handleResult posts each frame to the view's queue. updatePolygon records the detection
 * result and converts the polygon into the shared points array, directly when none is shown and
 * through a value animation otherwise. Drawing uses the OK paints when the last result was OK and
 * the normal paints otherwise, filling the path only when that state's fill color is nonzero. An
 * empty polygon starts a fade of the normal stroke.
 */
package net.syvodor.snap.ui;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import java.util.Collections;
import java.util.List;

import net.syvodor.snap.R;
import net.syvodor.snap.camera.ContourDetectorFrameHandler;
import net.syvodor.snap.lib.detector.DetectionResult;
import net.syvodor.snap.util.snap.PolygonHelper;

public class PolygonView extends View implements ContourDetectorFrameHandler.ResultHandler {

    /**
     * Length of the stroke alpha fade that starts when an empty polygon arrives.
     */
    private static final int POLYGON_FADE_OUT_DURATION_MS = 250;

    private Paint strokePaint;
    private Paint fillPaint;
    private Paint strokePaintOK;
    private Paint fillPaintOK;
    /**
     * Line-segment buffer read by drawLines: 16 floats give four segments of x0,y0,x1,y1; the
     * evaluator writes into it in place during animation.
     */
    private float[] points;
    /**
     * Target buffer for an animation, the same length as points.
     */
    private float[] animationPoints;
    private List<PointF> polygon;
    private Path path;
    private PolygonHelper polygonHelper;
    private PointsEvaluator polygonEvaluator;
    /**
     * Kept so a new polygon can cancel an animation still running.
     */
    private ValueAnimator polygonAnimator;

    /**
     * Animatable alpha of a Paint, used to fade out the polygon stroke.
     */
    private static final Property<Paint, Integer> PAINT_ALPHA_PROPERTY = Property.of(Paint.class, Integer.TYPE, "alpha");

    /**
     * Kept so a new polygon can cancel a fade in progress.
     */
    private ObjectAnimator polygonAlphaAnimator;
    /**
     * True only when the normal fill color is nonzero; the OK flag below works the same way.
     */
    private boolean useFill = false;
    private boolean useFillOK = false;

    /**
     * Starts as a non-OK result, so drawing uses the normal paints until a frame reports OK.
     */
    private DetectionResult lastResult = DetectionResult.ERROR_NOTHING_DETECTED;

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        polygonEvaluator = new PointsEvaluator();
        initView(context, attrs);
    }

    public PolygonView(Context context) {
        super(context);
        polygonEvaluator = new PointsEvaluator();
        initView(context, null);
    }

    /**
     * Instead of returning an interpolated value, it writes into the outer points array and
     * returns null; the side effect is what gets drawn.
     */
    private class PointsEvaluator implements TypeEvaluator {

        private void interpolatePoints(float fraction, float[] start, float[] end) {
            // start and end must hold at least points.length floats. Example: fraction 0.5 with
            // start 10 and end 30 writes 20. Because animateToPolygon passes points itself as the
            // start, each frame starts from the already-moved position.
            for (int i = 0; i < points.length; i++) {
                PolygonView.this.points[i] = start[i] + fraction * (end[i] - start[i]);
            }
            // The path is rebuilt only when a fill is enabled, since only the fill draws it.
            if (useFill || useFillOK) {
                updatePath();
            }
            invalidate();
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            interpolatePoints(fraction, (float[]) startValue, (float[]) endValue);
            return null;
        }
    }

    /**
     * Fades only the normal stroke paint to alpha 0. A Paint change does not redraw the view, so
     * the listener invalidates on every frame.
     */
    private void animatePolygonFadeOut() {
        polygonAlphaAnimator = ObjectAnimator.ofInt(strokePaint, PAINT_ALPHA_PROPERTY, 0);
        polygonAlphaAnimator.addUpdateListener(new PolygonInvalidateListener(this));
        polygonAlphaAnimator.setDuration(POLYGON_FADE_OUT_DURATION_MS);
        polygonAlphaAnimator.start();
    }

    private void animateToPolygon(List<PointF> newPolygon) {
        // Both animators are cancelled first so two animations never write points or alpha at the
        // same time.
        if (polygonAnimator != null) {
            polygonAnimator.cancel();
            polygonAnimator = null;
        }

        if (polygonAlphaAnimator != null) {
            polygonAlphaAnimator.cancel();
            polygonAlphaAnimator = null;
        }

        // An empty polygon fades out instead of animating toward points.
        if (newPolygon.isEmpty()) {
            animatePolygonFadeOut();
            return;
        }

        // Full alpha is restored because an earlier fade may have left the stroke at 0.
        strokePaint.setAlpha(255);
        // The target goes into animationPoints while points stays the animation's start.
        polygonHelper.polygonToPoints(newPolygon, animationPoints);
        polygonAnimator = ValueAnimator.ofObject(polygonEvaluator, points, animationPoints);
        polygonAnimator.start();
    }

    private void initView(Context context, AttributeSet attrs) {
        // The normal and OK paint sets start identical; attributes or setters later make them
        // differ.
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.polygon_stroke_width));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);

        fillPaint = new Paint();
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaintOK = new Paint();
        strokePaintOK.setColor(Color.WHITE);
        strokePaintOK.setStyle(Paint.Style.STROKE);
        strokePaintOK.setStrokeWidth(getResources().getDimension(R.dimen.polygon_stroke_width));
        strokePaintOK.setAntiAlias(true);
        strokePaintOK.setStrokeCap(Paint.Cap.SQUARE);

        fillPaintOK = new Paint();
        fillPaintOK.setColor(Color.GREEN);
        fillPaintOK.setStyle(Paint.Style.FILL);

        // Sixteen floats, matching the four-segment drawLines layout.
        points = new float[16];
        animationPoints = new float[points.length];

        polygonHelper = new PolygonHelper();
        // Empty at start, so the first updatePolygon sets points directly without animating.
        polygon = Collections.emptyList();
        path = new Path();

        if (attrs != null) {
            loadAttributes(context, attrs);
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PolygonView);

        try {
            // A default of 0 means no fill; with the attribute unset, useFill becomes false.
            int fillColor = typedArray.getColor(R.styleable.PolygonView_polygonFillColor, 0);

            useFill = (fillColor != 0);
            fillPaint.setColor(fillColor);
            int strokeColor = typedArray.getColor(R.styleable.PolygonView_polygonStrokeColor, Color.WHITE);
            strokePaint.setColor(strokeColor);
            // The OK attributes default to the normal values, so setting only polygonFillColor
            // gives both states the same fill.
            int fillColorOK = typedArray.getColor(R.styleable.PolygonView_polygonFillColorOK, fillColor);
            useFillOK = (fillColorOK != 0);
            fillPaintOK.setColor(fillColorOK);
            int strokeColorOK = typedArray.getColor(R.styleable.PolygonView_polygonStrokeColorOK, strokeColor);
            strokePaintOK.setColor(strokeColorOK);
            float strokeWidth = typedArray.getDimension(R.styleable.PolygonView_polygonStrokeWidth,
                    getResources().getDimension(R.dimen.polygon_stroke_width));
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaintOK.setStrokeWidth(strokeWidth);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a lookup throws.
            typedArray.recycle();
        }
    }

    private void updatePath() {
        // rewind clears the path while keeping its storage. The loop then visits each following
        // x,y pair (i = 2, 4, ..., 14), giving 8 vertices from 16 floats.
        path.rewind();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
    }

    final void updatePolygon(ContourDetectorFrameHandler.DetectedFrame frame) {
        // Stored first so the next draw picks paints for this frame.
        lastResult = frame.detectionResult;
        // Rotation must be set before polygonToPoints converts the polygon.
        polygonHelper.setRotation(frame.frameOrientation);
        // Animates only when a polygon is already shown; from an empty one the points snap
        // straight to the new shape.
        if (!polygon.isEmpty()) {
            animateToPolygon(frame.polygon);
        } else {
            polygonHelper.polygonToPoints(frame.polygon, points);
            if (useFill || useFillOK) {
                updatePath();
            }
        }
        // Assigned after the branch because the check above must see the previous polygon.
        polygon = frame.polygon;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Paints and fill flag are chosen per draw from the last result, so a change of state
        // recolours the polygon on the next frame.
        final Paint fillPaint = lastResult == DetectionResult.OK ? fillPaintOK : this.fillPaint;
        final Paint strokePaint = lastResult == DetectionResult.OK ? strokePaintOK : this.strokePaint;
        final boolean useFill = lastResult == DetectionResult.OK ? useFillOK : this.useFill;
        // Nothing is drawn while the polygon is empty.
        if (!polygon.isEmpty()) {
            if (useFill) {
                canvas.drawPath(path, fillPaint);
            }
            canvas.drawLines(points, strokePaint);
        }
    }

    @Override
    public boolean handleResult(ContourDetectorFrameHandler.DetectedFrame result) {
        // Posting moves the update onto the view's message queue, so points and paints change
        // there rather than on the caller's thread.
        post(new PolygonUpdateTask(this, result));
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the helper's layout equal to the view bounds, with the origin at 0,0.
        polygonHelper.setLayout(0, 0, w, h);
    }

    public void setFillColor(int color) {
        // A color of 0, which is also fully transparent, turns the fill off instead of drawing it.
        useFill = (color != 0);
        fillPaint.setColor(color);
        invalidate();
    }

    public void setFillColorOK(int color) {
        // Same rule as setFillColor for the OK state: 0 disables the fill.
        useFillOK = (color != 0);
        fillPaintOK.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColorOK(int color) {
        strokePaintOK.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        // One width is shared by both stroke paints.
        strokePaint.setStrokeWidth(width);
        strokePaintOK.setStrokeWidth(width);
        invalidate();
    }

}
