package com.valvatia.sip.ui.data.dataReview;

import android.graphics.Bitmap;

import com.valvatia.sip.data.model.capture.CaptureField;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles one loaded bitmap for a review field by adding it to the view. The image list is
 * refreshed after every single addition.
 */
final class ImageLoadedAction<T> implements rx.functions.Action1<Bitmap> {
   final ReviewResultAction reviewer;
   final CaptureField field;

   @Override
   public final void call(Bitmap bitmap) {
      DataReviewView view = this.reviewer.presenter.getView();
      Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
      view.addImage(bitmap);
      this.reviewer.presenter.getView().refreshImages();
   }

   ImageLoadedAction(ReviewResultAction reviewer, CaptureField field) {
      this.reviewer = reviewer;
      this.field = field;
   }
}
