/*
 * Zero-argument Kotlin function that sets the rescan text with the flag true. It then calls
 * showRescanPrompt followed by hideRescanPrompt, so what stays visible depends on the view's
 * implementations.
 */
package com.valvatia.sip.ui.scanflow.scan;

import com.valvatia.sip.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowRescanAction extends Lambda<Unit> implements Function0<Unit> {
  ScanPresenter presenter;

    ShowRescanAction(ScanPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

  @Override
  public Unit invoke() {
      showRescanMessage();
      return Unit.INSTANCE;
  }

  public final void showRescanMessage() {
    presenter.getView().setButtonEnabled(R.string.scan_please_rescan, true);
    presenter.getView().showRescanPrompt();
    presenter.getView().hideRescanPrompt();
  }
}
