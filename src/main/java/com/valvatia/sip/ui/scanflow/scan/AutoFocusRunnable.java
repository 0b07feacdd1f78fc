/*
 * Delayed camera step for the scan screen. CameraOpenCallbackImpl posts it after the preview
 * restarts. Each run looks the camera view up again through the owner's activity instead of
 * keeping a reference to it.
 */
package com.valvatia.sip.ui.scanflow.scan;

import com.valvatia.sip.app.R;

import net.syvodor.snap.camera.GalleroCameraView;

final class AutoFocusRunnable implements Runnable {
  final CameraOpenCallbackImpl owner;

  /**
  * Focuses the camera and turns the flash off.
  */
  @Override
  public final void run() {
    ((GalleroCameraView) owner.activity.findViewById(R.id.gallero_camera)).autoFocus();

    ((GalleroCameraView) owner.activity.findViewById(R.id.gallero_camera)).useFlash(false);

  }


  AutoFocusRunnable(CameraOpenCallbackImpl owner) {
    this.owner = owner;
  }
}
