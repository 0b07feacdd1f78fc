// Stand-in for the document scanner SDK's native-backed net.syvodor.snap.lib.detector.ContourDetector
// (its native engine is not available): it finds the document as the bounding box of the pixels that
// stand out from the picture's border, and crops to a polygon.
package net.syvodor.snap.lib.detector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Detects a document's contour in a picture; the polygon is in coordinates relative to the picture (0..1). */
public class ContourDetector {
    private static final int SAMPLE = 160;
    private static final int CONTRAST = 40;

    private List<PointF> polygon = new ArrayList<>();

    public DetectionResult detect(byte[] image) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            polygon = new ArrayList<>();
            return DetectionResult.ERROR_NOTHING_DETECTED;
        }
        return detect(bitmap);
    }

    public DetectionResult detect(Bitmap bitmap) {
        polygon = new ArrayList<>();
        int w = Math.max(1, Math.min(SAMPLE, bitmap.getWidth()));
        int h = Math.max(1, Math.min(SAMPLE, bitmap.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, false);
        int[] lum = new int[w * h];
        long total = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = small.getPixel(x, y);
                int l = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                lum[y * w + x] = l;
                total += l;
            }
        }
        if (total / (w * h) < 30) {
            return DetectionResult.ERROR_TOO_DARK;
        }
        long border = 0;
        int borderCount = 0;
        for (int x = 0; x < w; x++) {
            border += lum[x] + lum[(h - 1) * w + x];
            borderCount += 2;
        }
        for (int y = 0; y < h; y++) {
            border += lum[y * w] + lum[y * w + w - 1];
            borderCount += 2;
        }
        int background = (int) (border / borderCount);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs(lum[y * w + x] - background) > CONTRAST) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return DetectionResult.ERROR_NOTHING_DETECTED;
        }
        float l = left / (float) w, t = top / (float) h, r = (right + 1) / (float) w, b = (bottom + 1) / (float) h;
        polygon = new ArrayList<>(Arrays.asList(new PointF(l, t), new PointF(r, t), new PointF(r, b), new PointF(l, b)));
        if ((r - l) * (b - t) < 0.2f) {
            return DetectionResult.OK_BUT_TOO_SMALL;
        }
        return DetectionResult.OK;
    }

    public List<PointF> getPolygonF() {
        return polygon;
    }

    public List<Line2D> getHorizontalLines() {
        List<Line2D> lines = new ArrayList<>();
        if (polygon.size() == 4) {
            lines.add(new Line2D(polygon.get(0), polygon.get(1)));
            lines.add(new Line2D(polygon.get(3), polygon.get(2)));
        }
        return lines;
    }

    public List<Line2D> getVerticalLines() {
        List<Line2D> lines = new ArrayList<>();
        if (polygon.size() == 4) {
            lines.add(new Line2D(polygon.get(0), polygon.get(3)));
            lines.add(new Line2D(polygon.get(1), polygon.get(2)));
        }
        return lines;
    }

    /** Crops the picture to the polygon's bounds, turned by rotation degrees, and scales it so no side exceeds maxSize. */
    public Bitmap processImageAndScale(byte[] image, List<PointF> polygon, int rotation, int maxSize) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        Rect rect = bounds(bitmap, polygon);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        float scale = Math.min(1f, maxSize / (float) Math.max(rect.width(), rect.height()));
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
    }

    /** The polygon's bounds on the bitmap (its corners are fractions of its sides); all of it when they are empty. */
    private static Rect bounds(Bitmap bitmap, List<PointF> polygon) {
        float l = 1, t = 1, r = 0, b = 0;
        for (PointF p : polygon) {
            l = Math.min(l, p.x);
            t = Math.min(t, p.y);
            r = Math.max(r, p.x);
            b = Math.max(b, p.y);
        }
        Rect rect = new Rect(Math.round(l * bitmap.getWidth()), Math.round(t * bitmap.getHeight()),
                Math.round(r * bitmap.getWidth()), Math.round(b * bitmap.getHeight()));
        if (rect.width() <= 0 || rect.height() <= 0) {
            rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return rect;
    }

    /** Crops the picture to the polygon's bounds; the filter code is not applied (no image filters here). */
    public Bitmap processImageF(Bitmap bitmap, List<PointF> polygon, int filterCode) {
        Rect rect = bounds(bitmap, polygon);
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    public Bitmap processImageF(String path, List<PointF> polygon, int filterCode) {
        return processImageF(BitmapFactory.decodeFile(path), polygon, filterCode);
    }
}
