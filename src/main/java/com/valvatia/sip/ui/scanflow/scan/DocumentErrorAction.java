/*
 * Error callback for the scan pipeline. It logs the throwable through Timber and asks the view to
 * show a message with null text.
 */
package com.valvatia.sip.ui.scanflow.scan;

import rx.functions.Action1;

final class DocumentErrorAction implements Action1<Throwable> {
    ScanPresenter presenter;

  DocumentErrorAction(ScanPresenter presenter) {
      this.presenter = presenter;
  }

  @Override
  public final void call(Throwable e) {
    timber.log.Timber.e(e);
      presenter.getView().showMessage((String) null);
  }
}
