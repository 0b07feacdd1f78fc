// Stand-in for the document scanner SDK's net.syvodor.snap.camera.ContourDetectorFrameHandler (not served
// by any registry): runs the contour detector on the camera view's preview frames and hands each result to
// its result handlers.
package net.syvodor.snap.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.lib.detector.DetectionResult;

public class ContourDetectorFrameHandler implements GalleroCameraView.FrameHandler {

    /** Receives the result of each detected frame. */
    public interface ResultHandler {
        boolean handleResult(DetectedFrame frame);
    }

    /** One frame's detection: its result, the frame's orientation and the document polygon. */
    public static class DetectedFrame {
        public final DetectionResult detectionResult;
        public final int frameOrientation;
        public final List<PointF> polygon;

        public DetectedFrame(DetectionResult detectionResult, int frameOrientation, List<PointF> polygon) {
            this.detectionResult = detectionResult;
            this.frameOrientation = frameOrientation;
            this.polygon = polygon;
        }
    }

    private final ContourDetector detector = new ContourDetector();
    private final List<ResultHandler> resultHandlers = new ArrayList<>();
    private boolean enabled = true;
    private double acceptedAngleScore;
    private double acceptedSizeScore;

    public static ContourDetectorFrameHandler attach(GalleroCameraView cameraView) {
        ContourDetectorFrameHandler handler = new ContourDetectorFrameHandler();
        cameraView.addFrameHandler(handler);
        return handler;
    }

    public void setAcceptedAngleScore(double score) {
        this.acceptedAngleScore = score;
    }

    public void setAcceptedSizeScore(double score) {
        this.acceptedSizeScore = score;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addResultHandler(ResultHandler handler) {
        resultHandlers.add(handler);
    }

    @Override
    public void handleFrame(byte[] data, int width, int height) {
        if (!enabled) {
            return;
        }
        DetectionResult result = detector.detect(toBitmap(data, width, height));
        List<PointF> polygon = detector.getPolygonF();
        if (result == DetectionResult.OK && sizeScore(polygon) < acceptedSizeScore) {
            result = DetectionResult.OK_BUT_TOO_SMALL;
        }
        DetectedFrame frame = new DetectedFrame(result, 0, polygon);
        for (ResultHandler handler : resultHandlers) {
            handler.handleResult(frame);
        }
    }

    /** The NV21 frame as a picture (the BT.601 colour conversion). */
    static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int uv = width * height + (y / 2) * width + (x & ~1);
                int l = nv21[y * width + x] & 0xff, v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
                argb[y * width + x] = Color.rgb(clamp(l + 1.402f * v), clamp(l - 0.344f * u - 0.714f * v), clamp(l + 1.772f * u));
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float c) {
        return Math.max(0, Math.min(255, Math.round(c)));
    }

    /** The share of the frame (0..100) that the polygon's bounds cover. */
    private static double sizeScore(List<PointF> polygon) {
        float l = 1, t = 1, r = 0, b = 0;
        for (PointF p : polygon) {
            l = Math.min(l, p.x);
            t = Math.min(t, p.y);
            r = Math.max(r, p.x);
            b = Math.max(b, p.y);
        }
        return r > l && b > t ? (r - l) * (b - t) * 100 : 0;
    }
}
