/*
 * Rx flatMap step that submits acceptance of a legal consent version. It wraps the version in a
 * JSON object under the key version and posts it to the resolved LegalConsent URL, passing the
 * incoming string first.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.LegalConsentResponse;

final class LegalConsentFunc<T, R> implements rx.functions.Func1 {
  final CivicRepository api;
  final String version;

  LegalConsentFunc(CivicRepository api, String version) {
    this.api = api;
    this.version = version;
  }

  public final rx.Observable<LegalConsentResponse> call(String it) {
    com.google.gson.JsonObject query = new com.google.gson.JsonObject();
    // A null version is stored as JSON null by addProperty.
    query.addProperty("version", version);
    return api.getVerificationService().submitToUrl(it, api.getCommonUserAgent(), api.getAppVersionTag(), api.resolveUrl(EndpointPath.LegalConsent), query);
  }

  @Override
  public Object call(Object o) {
    return call((String) o);
  }
}
