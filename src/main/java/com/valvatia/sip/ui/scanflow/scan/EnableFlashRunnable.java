/*
 * Its only effect is the presenter's detection flag, set through a static accessor. The flash
 * itself is not touched.
 */
package com.valvatia.sip.ui.scanflow.scan;

final class EnableFlashRunnable implements Runnable {
  ScanPresenter presenter;

  /**
   * Enables detection again.
   */
  @Override
  public final void run() {
    ScanPresenter.setDetectionEnabled(presenter, true);
  }

    EnableFlashRunnable(ScanPresenter presenter) {
        this.presenter = presenter;
    }
}
