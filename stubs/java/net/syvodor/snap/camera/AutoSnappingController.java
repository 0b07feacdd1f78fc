// Stand-in for the document scanner SDK's net.syvodor.snap.camera.AutoSnappingController (not served by
// any registry): while enabled, takes a picture once enough consecutive frames were detected OK.
package net.syvodor.snap.camera;

import net.syvodor.snap.lib.detector.DetectionResult;

public class AutoSnappingController implements ContourDetectorFrameHandler.ResultHandler {
    private static final int MAX_FRAMES = 10;

    private final GalleroCameraView cameraView;
    private boolean enabled = true;
    private float sensitivity = 0.5f;
    private int okFrames;

    private AutoSnappingController(GalleroCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public static AutoSnappingController attach(GalleroCameraView cameraView, ContourDetectorFrameHandler frameHandler) {
        AutoSnappingController controller = new AutoSnappingController(cameraView);
        frameHandler.addResultHandler(controller);
        return controller;
    }

    /** 0..1: the higher, the fewer steady frames are needed before a picture is taken. */
    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        okFrames = 0;
    }

    @Override
    public boolean handleResult(ContourDetectorFrameHandler.DetectedFrame frame) {
        if (!enabled) {
            return false;
        }
        okFrames = frame.detectionResult == DetectionResult.OK ? okFrames + 1 : 0;
        if (okFrames >= Math.max(1, Math.round(MAX_FRAMES * (1 - sensitivity)))) {
            okFrames = 0;
            cameraView.takePicture(false);
            return true;
        }
        return false;
    }
}
