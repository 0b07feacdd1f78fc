/*
 * A SurfaceView that keeps the width offered by its parent and derives its height from a
 * width:height ratio. setAspectRatio stores that ratio and requests a new layout pass. Until both
 * ratio parts are nonzero, the view measures to the parent's sizes.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

final class AspectRatioSurfaceView extends SurfaceView {
    private int aspectWidth;
    private int aspectHeight;

    public AspectRatioSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        aspectWidth = 0;
        aspectHeight = 0;
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * Zero for either part is allowed and turns the ratio off; negative values throw before any
     * field changes.
     */
    public final void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }

        aspectWidth = width;
        aspectHeight = height;

        requestLayout();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (aspectWidth == 0 || aspectHeight == 0) {
            setMeasuredDimension(width, height);
            return;
        }

        // Integer division truncates. For example, width 1080 with ratio 4:3 gives 1080 * 3 / 4 =
        // 810. The height spec is not used once a ratio is set.
        final int newHeight = (width * aspectHeight) / aspectWidth;

        setMeasuredDimension(width, newHeight);
    }
}
