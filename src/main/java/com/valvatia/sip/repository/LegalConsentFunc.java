package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.LegalConsentResponse;

final class LegalConsentFunc<T, R> implements n.d.A {
  final CivicRepository api;
  final String version;

  LegalConsentFunc(CivicRepository api, String version) {
    this.api = api;
    this.version = version;
  }

  /**
   * Takes the base URL passed in and sends the legal consent request, with the given version as a
   * query field.
   */
  public final n.na<LegalConsentResponse> call(String it) {
    c.g.c.z query = new c.g.c.z();
    query.a("version", version);
    return api.getVerificationService().submitToUrl(it, api.getCommonUserAgent(), api.getAppVersionTag(), api.resolveUrl(EndpointPath.LegalConsent), query);
  }

  @Override
  public Object call(Object o) {
    return call((String) o);
  }
}
