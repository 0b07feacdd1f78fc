/*
 * RxJava step that takes a map whose values are capture keys, adds those keys to the presenter,
 * and then switches to the repository's stream of capture objects for the presenter's current
 * verification. Its input type matches what DependencyNamesFunc emits.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.repository.CivicRepository;


import java.util.Collection;
import java.util.Map;


import org.jetbrains.annotations.NotNull;


import rx.Observable;
import rx.functions.Func1;

final class CaptureObjectsFunc<T, R> implements Func1 {
   final VerificationPresenter presenter;

   /**
    * Untyped Func1 entry point; it casts the argument to Map, so any other input throws
    * ClassCastException.
    */
   @Override
   public Object call(Object value) {
      return this.call((Map)value);
   }

   @NotNull
   public final Observable<Map<String, CaptureObject>> call(Map<String, String> it) {
      // Only the map's values are kept here; its keys are dropped.
      this.presenter.getCaptureKeys().addAll((Collection)it.values());
      CivicRepository repository = this.presenter.getDataManager();
      return repository.getCaptureObjects(this.presenter.getVerification().getId().longValue());
   }

   CaptureObjectsFunc(VerificationPresenter presenter) {
      this.presenter = presenter;
   }
}
