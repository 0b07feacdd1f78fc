/*
 * RxJava step that stores an incoming Verification on the presenter and then switches to the data
 * manager's stream for the service named by that verification's service identifier.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.response.Service;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Func1;

final class StatusCheckFunc<T, R> implements Func1 {
   final VerificationPresenter presenter;

   @NotNull
   public final Observable<Service> call(Verification it) {
      // This must come first, because the next line reads the verification back from the presenter
      // rather than using the argument.
      this.presenter.setVerification(it);
      return this.presenter.getDataManager().getService(this.presenter.getVerification().getServiceIdentifier());
   }

   @Override
   public Object call(Object value) {
      return this.call((Verification)value);
   }

   StatusCheckFunc(VerificationPresenter presenter) {
      this.presenter = presenter;
   }
}
