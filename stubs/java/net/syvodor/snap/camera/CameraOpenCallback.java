// Stand-in for the document scanner SDK's net.syvodor.snap.camera.CameraOpenCallback (not served by any registry).
package net.syvodor.snap.camera;

/** Told when the camera view has opened its camera. */
public interface CameraOpenCallback {
    void onCameraOpened();
}
