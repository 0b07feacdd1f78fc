/*
 * Success handler for id-based capture loading: unpacks the (model, data) pair, shows the model's
 * title, then passes both to the presenter's showCaptureData to fill the fields.
 */
package com.valvatia.sip.ui.data.dataDetail;

import java.util.Map;

import kotlin.Pair;

import com.valvatia.sip.data.model.capture.CaptureModel;

final class CaptureLoadSuccessAction<T> implements rx.functions.Action1 {
  final DataDetailPresenter presenter;

  public final void call(Pair<CaptureModel, ? extends Map<String, String>> it) {
    CaptureModel model = it.getFirst();
    Map<String, String> data = it.getSecond();
    this.presenter.getView().showTitle(model.getTitle());
    this.presenter.showCaptureData(model, data);
  }

  @Override
  public void call(Object o) {
    // Bridge for the untyped Action1; the value must be a Pair.
    call((Pair) o);
  }

  CaptureLoadSuccessAction(DataDetailPresenter presenter) {
    this.presenter = presenter;
  }
}
