/*
 * Reacts to the camera opening on the scan screen. It stops the preview, applies new preview and
 * picture sizes, and restarts the preview. It then schedules autofocus and tells the presenter to
 * begin scanning.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.hardware.Camera;

import com.valvatia.sip.app.R;

import net.syvodor.snap.camera.CameraOpenCallback;
import net.syvodor.snap.camera.GalleroCameraView;

final class CameraOpenCallbackImpl implements CameraOpenCallback {

  ScanActivity activity;

  /**
   * Notification that the camera has been opened.
   * Sets the first supported preview and picture sizes and starts the preview.
   */
  @Override
  public final void onCameraOpened() {
    ((GalleroCameraView) activity.findViewById(R.id.gallero_camera)).stopPreview();
    // Takes element 0 of the supported list without checking its size. An empty list throws, and
    // which size is first depends on the order the camera library returns.
    final Camera.Size previewSize = (Camera.Size) ((GalleroCameraView) activity.findViewById(R.id.gallero_camera)).getSupportedPreviewSizes().get(0);

    ((GalleroCameraView) activity.findViewById(R.id.gallero_camera)).setPreviewSize(previewSize);
    // Picture size is chosen the same way, independently of the preview size, so the two may have
    // different aspect ratios.
    final Camera.Size pictureSize = (Camera.Size) ((GalleroCameraView) activity.findViewById(R.id.gallero_camera)).getSupportedPictureSizes().get(0);

    ((GalleroCameraView) activity.findViewById(R.id.gallero_camera)).setPictureSize(pictureSize);
    ((GalleroCameraView) activity.findViewById(R.id.gallero_camera)).startPreview();
    ((GalleroCameraView) activity.findViewById(R.id.gallero_camera)).postDelayed(new AutoFocusRunnable(this), 700L);
    // Scanning starts at once. The focus task posted above runs 700 ms later on the camera view's
    // message queue.
    activity.getPresenter().startScanning();
  }

    CameraOpenCallbackImpl(final ScanActivity activity) {
        this.activity = activity;
    }
}
