// Stand-in for the document scanner SDK's net.syvodor.snap.camera.ContourDetectorFrameHandler (not served
// by any registry): runs the contour detector on the camera view's preview frames and hands each result to
// its result handlers.
package net.syvodor.snap.camera;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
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
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(data, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 80, jpeg);
        DetectionResult result = detector.detect(jpeg.toByteArray());
        List<PointF> polygon = detector.getPolygonF();
        if (result == DetectionResult.OK && sizeScore(polygon) < acceptedSizeScore) {
            result = DetectionResult.OK_BUT_TOO_SMALL;
        }
        DetectedFrame frame = new DetectedFrame(result, 0, polygon);
        for (ResultHandler handler : resultHandlers) {
            handler.handleResult(frame);
        }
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
