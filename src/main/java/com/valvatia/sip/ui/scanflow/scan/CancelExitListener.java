/*
 * Dialog button handler that only finishes the scan activity, whichever button index was pressed.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {

  ScanActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }

  CancelExitListener(ScanActivity activity) {
    super();
    this.activity = activity;
  }
}
