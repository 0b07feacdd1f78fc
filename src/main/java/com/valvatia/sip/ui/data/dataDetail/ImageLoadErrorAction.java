/*
 * Error handler for one image decode: logs the throwable and shows an error naming the field's
 * data key, e.g. "Error loading image photo (<message>)".
 */
package com.valvatia.sip.ui.data.dataDetail;

import com.valvatia.sip.data.model.capture.ModelField;

import java.util.Map;

final class ImageLoadErrorAction<T> implements rx.functions.Action1<Throwable> {
  final ModelField capture;
  final DataDetailPresenter presenter;
  final Map data;

  @Override
  public final void call(Throwable it) {
    timber.log.Timber.e(it);
    this.presenter.getView().showError("Error loading image " + this.capture.getDataKey() + " (" + it.getMessage() + ')');
  }

  ImageLoadErrorAction(ModelField capture, DataDetailPresenter presenter, Map data) {
    this.capture = capture;
    this.presenter = presenter;
    this.data = data;
  }
}
