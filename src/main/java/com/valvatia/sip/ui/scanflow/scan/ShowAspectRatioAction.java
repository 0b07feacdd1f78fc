/*
 * Zero-argument Kotlin function that passes the aspect ratio string resource to the view's
 * setButtonEnabled with false. The view is fetched from the presenter on each invoke.
 */
package com.valvatia.sip.ui.scanflow.scan;

import com.valvatia.sip.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowAspectRatioAction extends Lambda<Unit> implements Function0<Unit> {
  ScanPresenter presenter;

  @Override
  public Unit invoke() {
      showAspectRatioHint();
      return Unit.INSTANCE;
  }

  public final void showAspectRatioHint() {
    presenter.getView().setButtonEnabled(R.string.scan_aspect_ratio, false);
  }

    ShowAspectRatioAction(ScanPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
