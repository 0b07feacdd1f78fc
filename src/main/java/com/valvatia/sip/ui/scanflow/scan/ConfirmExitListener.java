/*
 * Dialog button handler that opens the app settings through the activity and then finishes it,
 * leaving the scan screen.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener {

  ScanActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.openAppSettings();
    activity.finish();
  }

  ConfirmExitListener(ScanActivity activity) {
    super();
    this.activity = activity;
  }
}
