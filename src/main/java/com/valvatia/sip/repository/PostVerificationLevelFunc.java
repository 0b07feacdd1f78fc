package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.CertifiedData;

final class PostVerificationLevelFunc<T, R> implements n.d.A {
  final CivicRepository api;

  PostVerificationLevelFunc(CivicRepository api) {
    this.api = api;
  }

  /**
   * The first element, the response string from SignatureListCallable, is used as the URL; the
   * second is the certificate object.
   */
  public final n.na<CertifiedData> call(kotlin.E<String, ? extends c.g.c.z> result) {
    String url = (String) result.a();
    c.g.c.z certs = (c.g.c.z) result.b();
    return api.getVerificationLevelService().requestVerificationLevel(url, api.getCommonUserAgent(), api.getAppVersionTag(), api.resolvePath(EndpointPath.VerificationLevel), certs);
  }

  @Override
  public Object call(Object o) {
    return call((kotlin.E) o);
  }
}
