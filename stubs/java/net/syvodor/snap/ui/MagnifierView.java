// Stand-in for the document scanner SDK's magnifier view of the crop editor (not served by any
// registry): shows the edited image enlarged around the polygon's first corner.
package net.syvodor.snap.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class MagnifierView extends View {
    private static final float ZOOM = 2f;

    private EditPolygonImageView imageView;

    public MagnifierView(Context context) {
        super(context);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupMagnifier(EditPolygonImageView imageView) {
        this.imageView = imageView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        List<PointF> polygon = imageView.getPolygon();
        if (!(drawable instanceof BitmapDrawable) || polygon.isEmpty()) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int w = Math.max(1, Math.round(getWidth() / ZOOM));
        int h = Math.max(1, Math.round(getHeight() / ZOOM));
        int cx = Math.round(polygon.get(0).x * bitmap.getWidth());
        int cy = Math.round(polygon.get(0).y * bitmap.getHeight());
        Rect src = new Rect(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        canvas.drawBitmap(bitmap, src, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
