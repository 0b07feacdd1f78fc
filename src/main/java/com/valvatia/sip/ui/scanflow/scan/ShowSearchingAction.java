/*
 * Zero-argument Kotlin function that passes the searching string resource to the view's
 * setButtonEnabled with false. The view is fetched from the presenter on each invoke.
 */
package com.valvatia.sip.ui.scanflow.scan;

import com.valvatia.sip.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowSearchingAction extends Lambda<Unit> implements Function0<Unit> {
  ScanPresenter presenter;

  @Override
  public Unit invoke() {
      showSearchingHint();
      return Unit.INSTANCE;
  }

  public final void showSearchingHint() {
    presenter.getView().setButtonEnabled(R.string.scan_searching, false);
  }

    ShowSearchingAction(ScanPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
