package com.valvatia.sip.ui.data.dataDetail;

/**
 * Handles a failed load and a missing capture model alike.
 */
final class CaptureLoadErrorAction<T> implements n.d.b_2<Throwable> {
  final DataDetailPresenter presenter;

  @Override
  public final void call(Throwable it) {
    o.a.c_2.b(it);
    this.presenter.getView().showError("Error getting capture object (" + it.getMessage() + ')');
  }

  CaptureLoadErrorAction(DataDetailPresenter presenter) {
    this.presenter = presenter;
  }
}
