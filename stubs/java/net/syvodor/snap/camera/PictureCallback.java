// Stand-in for the document scanner SDK's net.syvodor.snap.camera.PictureCallback (not served by any registry).
package net.syvodor.snap.camera;

/** Receives each picture the camera view takes, as JPEG bytes with its rotation in degrees. */
public interface PictureCallback {
    void onPictureTaken(byte[] image, int rotation);
}
