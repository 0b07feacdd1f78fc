/*
 * Renders the Triple produced by DocumentFlattenFunc onto the presenter's view. A non-image field
 * becomes a row when a record is stored under its key, or when it has a derivation that the
 * presenter resolves to a non-null value. Each shown row also records its key in the presenter's
 * shown keys. An image field with a stored non-null value is loaded on the io scheduler and handed
 * on the main thread to ImageLoadedAction, or its error to ImageLoadErrorAction.
 */
package com.valvatia.sip.ui.data.dataReview;

import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.capture.CaptureField;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

final class ReviewResultAction<T> implements rx.functions.Action1<Triple<? extends List<CaptureField>, ? extends List<CaptureField>, ? extends Map<String, CaptureRecord>>> {
   final DataReviewPresenter presenter;

   @Override
   public final void call(Triple<? extends List<CaptureField>, ? extends List<CaptureField>, ? extends Map<String, CaptureRecord>> userData) {
      java.util.List nonImageFields = (List)userData.getFirst();
      java.util.List imageFields = (List)userData.getSecond();
      Map userDataMap = (Map)userData.getThird();
      Iterator userDataValue = nonImageFields.iterator();
      CaptureField field;
      CaptureRecord userDataField;
      while(userDataValue.hasNext()) {
         field = (CaptureField)userDataValue.next();
         String label;
         // A stored record takes precedence over a derivation; a field with neither is skipped and
         // not added to the shown keys.
         if((userDataField = (CaptureRecord)userDataMap.get(field.getKey())) != null) {
            this.presenter.getView().addField(field.getKey(), field.getLabel(), userDataField.getValue());
            this.presenter.getShownKeys().add(field.getKey());
         } else if(field.getDerivation() != null) {
            // value is not stored directly, derive it from other user data
            Intrinsics.checkExpressionValueIsNotNull(userDataMap, "userData");
            label = DataReviewPresenter.resolveFieldValue(this.presenter, field, userDataMap);
            if(label != null) {
               this.presenter.getView().addField(field.getKey(), field.getLabel(), label);
               this.presenter.getShownKeys().add(field.getKey());
            }
         }
      }

      userDataValue = imageFields.iterator();

      while(userDataValue.hasNext()) {
         field = (CaptureField)userDataValue.next();
         if((userDataField = (CaptureRecord)userDataMap.get(field.getKey())) != null) {
            String userDataValue1;
            if((userDataValue1 = userDataField.getValue()) != null) {
               // Each image gets its own subscription, so images may reach the view in the order
               // their loads finish rather than in list order.
               DataReviewPresenter.loadImage(this.presenter, userDataValue1).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new ImageLoadedAction(this, field)), (rx.functions.Action1)(new ImageLoadErrorAction(this, field)));
            }
         }
      }
   }

   ReviewResultAction(DataReviewPresenter presenter) {
      this.presenter = presenter;
   }
}
