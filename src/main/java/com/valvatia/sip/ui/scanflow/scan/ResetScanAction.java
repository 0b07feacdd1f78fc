/*
 * Zero-argument Kotlin function that hides the view's progress indicator. The view is fetched from
 * the presenter at call time, not captured.
 */
package com.valvatia.sip.ui.scanflow.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetScanAction extends Lambda<Unit> implements Function0<Unit> {
  ScanPresenter presenter;

  @Override
  public Unit invoke() {
      resetScan();
      return Unit.INSTANCE;
  }

  public final void resetScan() {
    presenter.getView().hideProgress();
  }

    ResetScanAction(ScanPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
