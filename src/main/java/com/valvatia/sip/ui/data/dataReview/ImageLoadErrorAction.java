package com.valvatia.sip.ui.data.dataReview;

import com.valvatia.sip.data.model.capture.CaptureField;

import timber.log.Timber;

/**
 * Handles a failed image load. The message names the field key, so the user can tell which image
 * could not be shown.
 */
final class ImageLoadErrorAction<T> implements rx.functions.Action1<Throwable> {
   final ReviewResultAction reviewer;
   final CaptureField field;

   @Override
   public final void call(Throwable error) {
      c_2.b(error);
      this.reviewer.presenter.getView().showError("Error displaying image " + this.field.getKey() + " for review");
   }

   ImageLoadErrorAction(ReviewResultAction reviewer, CaptureField field) {
      this.reviewer = reviewer;
      this.field = field;
   }
}
