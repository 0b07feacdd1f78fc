/*
 * Error handler for key-based capture loading: logs the throwable and shows "Error getting capture
 * object (<message>)"; a null message appears as "null".
 */
package com.valvatia.sip.ui.data.dataDetail;

final class CaptureKeyLoadErrorAction<T> implements rx.functions.Action1<Throwable> {
  final DataDetailPresenter presenter;

  @Override
  public final void call(Throwable it) {
    timber.log.Timber.e(it);
    this.presenter.getView().showError("Error getting capture object (" + it.getMessage() + ')');
  }

  CaptureKeyLoadErrorAction(DataDetailPresenter presenter) {
    this.presenter = presenter;
  }
}
