package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.response.Service;

import n.na;

final class StatusCheckFunc<T, R> implements n.d.A {
   final VerificationPresenter presenter;

   /**
    * Stores the verification on the presenter first, because the service lookup reads its service
    * id back from the presenter.
    */
   @l.c.a.e_2
   public final na<Service> call(Verification it) {
      this.presenter.setVerification(it);
      return this.presenter.getDataManager().getService(this.presenter.getVerification().getServiceId());
   }

   @Override
   public Object call(Object value) {
      return this.call((Verification)value);
   }

   StatusCheckFunc(VerificationPresenter presenter) {
      this.presenter = presenter;
   }
}
