package com.valvatia.sip.ui.data.dataDetail;

import android.graphics.Bitmap;

import com.valvatia.sip.data.model.capture.ModelField;

import java.util.Map;

import kotlin.l.b.I;

/**
 * Shows the decoded bitmap on the presenter's current view, which is looked up when the bitmap
 * arrives.
 */
final class ImageLoadedAction<T> implements n.d.b_2<Bitmap> {
  final ModelField capture;
  final DataDetailPresenter presenter;
  final Map data;

  @Override
  public final void call(Bitmap t) {
    DataDetailView view = this.presenter.getView();
    I.a(t, "it");
    view.showImage(t);
  }

  ImageLoadedAction(ModelField capture, DataDetailPresenter presenter, Map data) {
    this.capture = capture;
    this.presenter = presenter;
    this.data = data;
  }
}
