/*
 * Runnable form of ShowSearchingAction's step, for posting. It sets the searching text with the
 * flag false.
 */
package com.valvatia.sip.ui.scanflow.scan;

import com.valvatia.sip.app.R;

final class ShowSearchingRunnable implements Runnable {
  ScanPresenter presenter;

  @Override
  public final void run() {
    presenter.getView().setButtonEnabled(R.string.scan_searching, false);
  }

    ShowSearchingRunnable(ScanPresenter presenter) {
        this.presenter = presenter;
    }
}
