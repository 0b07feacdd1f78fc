/*
 * Zero-argument Kotlin function that passes the don't-move string resource to the view's
 * setButtonEnabled with false. The view is fetched from the presenter on each invoke.
 */
package com.valvatia.sip.ui.scanflow.scan;

import com.valvatia.sip.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowDontMoveAction extends Lambda<Unit> implements Function0<Unit> {
  ScanPresenter presenter;

  @Override
  public Unit invoke() {
      showDontMoveHint();
      return Unit.INSTANCE;
  }

  public final void showDontMoveHint() {
    presenter.getView().setButtonEnabled(R.string.scan_dont_move, false);
  }

  ShowDontMoveAction(ScanPresenter presenter) {
    super(0);
    this.presenter = presenter;
  }
}
