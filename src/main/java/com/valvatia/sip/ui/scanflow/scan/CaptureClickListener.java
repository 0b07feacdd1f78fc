/*
 * Handles the manual capture button. It asks the camera for a picture, marks the presenter as a
 * forced capture and hides the button container.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.view.View;
import android.widget.RelativeLayout;

import com.valvatia.sip.app.R;

import kotlin.jvm.internal.Intrinsics;

import net.syvodor.snap.camera.GalleroCameraView;

final class CaptureClickListener implements View.OnClickListener {

  ScanActivity activity;

  /**
   *  Called when user presses capture button.
   */
  @Override
  public final void onClick(View view) {
    ((GalleroCameraView) activity.findViewById(R.id.gallero_camera)).takePicture(false);
    // The flag is set after the picture request is issued, on the same call.
    activity.getPresenter().setForceCapture(true);
    RelativeLayout rl_button_scanner = (RelativeLayout) activity.findViewById(R.id.rl_button_scanner);
    // Throws if the id is missing from the activity's layout, instead of failing later on a null
    // view.
    Intrinsics.checkExpressionValueIsNotNull(rl_button_scanner, "rl_button_scanner");
    // GONE also drops the container from layout, so it cannot be tapped again until something
    // makes it visible.
    rl_button_scanner.setVisibility(View.GONE);
  }

    CaptureClickListener(final ScanActivity activity) {
        this.activity = activity;
    }
}
