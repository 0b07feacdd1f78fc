package com.valvatia.sip.ui.data.dataDetail;

import java.util.Map;

import kotlin.E;

import com.valvatia.sip.data.model.capture.CaptureModel;

/**
 * Uses the same display order as a capture loaded by id: the title first, then the field values.
 */
final class CaptureKeyLoadSuccessAction<T> implements n.d.b_2 {
  final DataDetailPresenter presenter;

  public final void call(E<CaptureModel, ? extends Map<String, String>> it) {
    CaptureModel model = it.a();
    Map<String, String> data = it.b();
    this.presenter.getView().showTitle(model.getTitle());
    this.presenter.showCaptureData(model, data);
  }

  @Override
  public void call(Object o) {
    call((E) o);
  }

  CaptureKeyLoadSuccessAction(DataDetailPresenter presenter) {
    this.presenter = presenter;
  }
}
