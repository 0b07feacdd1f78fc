/*
 * Unlike the fixed-text hints, it reads the resource from the presenter's current scan config (its
 * toast value) and passes it to setButtonEnabled with true.
 */
package com.valvatia.sip.ui.scanflow.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowDetectedAction extends Lambda<Unit> implements Function0<Unit> {
  ScanPresenter presenter;

  @Override
  public Unit invoke() {
      enableDetectedButton();
      return Unit.INSTANCE;
  }

  public final void enableDetectedButton() {
    presenter.getView().setButtonEnabled(ScanPresenter.getScanConfig(presenter).getToast(), true);
  }

    ShowDetectedAction(ScanPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
