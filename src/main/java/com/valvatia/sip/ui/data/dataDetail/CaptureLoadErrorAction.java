/*
 * Error handler for id-based capture loading: logs the throwable with Timber and shows "Error
 * getting capture object (<message>)" in the view.
 */
package com.valvatia.sip.ui.data.dataDetail;

final class CaptureLoadErrorAction<T> implements rx.functions.Action1<Throwable> {
  final DataDetailPresenter presenter;

  @Override
  public final void call(Throwable it) {
    timber.log.Timber.e(it);
    this.presenter.getView().showError("Error getting capture object (" + it.getMessage() + ')');
  }

  CaptureLoadErrorAction(DataDetailPresenter presenter) {
    this.presenter = presenter;
  }
}
