/*
 * Close button handler. The presenter proceeds first, then the activity finishes, so the presenter
 * call runs while the activity is still alive.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

  ScanActivity activity;

  @Override
  public final void onClick(View view) {
    activity.getPresenter().proceed();
    activity.finish();
  }

    CloseClickListener(final ScanActivity activity) {
        this.activity = activity;
    }
}
