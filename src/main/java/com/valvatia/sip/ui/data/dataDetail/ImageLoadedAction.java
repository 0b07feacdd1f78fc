/*
 * Success handler for one image decode: passes the decoded bitmap to the current view's showImage.
 */
package com.valvatia.sip.ui.data.dataDetail;

import android.graphics.Bitmap;

import com.valvatia.sip.data.model.capture.ModelField;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

final class ImageLoadedAction<T> implements rx.functions.Action1<Bitmap> {
  final ModelField capture;
  final DataDetailPresenter presenter;
  final Map data;

  @Override
  public final void call(Bitmap t) {
    DataDetailView view = this.presenter.getView();
    // A null bitmap, which BitmapFactory returns for undecodable input, fails this check with an
    // exception instead of reaching showImage.
    Intrinsics.checkExpressionValueIsNotNull(t, "it");
    view.showImage(t);
  }

  ImageLoadedAction(ModelField capture, DataDetailPresenter presenter, Map data) {
    this.capture = capture;
    this.presenter = presenter;
    this.data = data;
  }
}
