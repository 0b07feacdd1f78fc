/*
 * Rx map step that records accepted legal consent. It stores the response's version and acceptance
 * time in preferences and clears the consent-required flag that ApplyProfileAction may have set,
 * then emits Unit.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.LegalConsentResponse;

final class SaveVerificationAction<T, R> implements rx.functions.Func1<T, R> {
  final CivicRepository api;

  SaveVerificationAction(CivicRepository api) {
    this.api = api;
  }

  public final void storeVerification(LegalConsentResponse it) {
    api.getPrefsHelper().setLegalConsentVersion(it.getVersion());
    api.getPrefsHelper().setLegalConsentAcceptedOn(it.getAcceptedOn());
    api.getPrefsHelper().setLegalConsentRequired(false);
  }

  @Override
  public Object call(Object o) {
    storeVerification((LegalConsentResponse) o);
    return kotlin.Unit.INSTANCE;
  }
}
