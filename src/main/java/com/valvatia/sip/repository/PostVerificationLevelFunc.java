/*
 * Rx flatMap step that takes the pair built by SignatureListCallable, the request string and the
 * certificate JSON, and posts that same JSON to the verification level service. Unlike the config
 * and consent steps, it builds the target with resolvePath rather than resolveUrl.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.CertifiedData;

final class PostVerificationLevelFunc<T, R> implements rx.functions.Func1 {
  final CivicRepository api;

  PostVerificationLevelFunc(CivicRepository api) {
    this.api = api;
  }

  public final rx.Observable<CertifiedData> call(kotlin.Pair<String, ? extends com.google.gson.JsonObject> result) {
    String url = (String) result.getFirst();
    com.google.gson.JsonObject certs = (com.google.gson.JsonObject) result.getSecond();
    return api.getVerificationLevelService().postCertificates(url, api.getCommonUserAgent(), api.getAppVersionTag(), api.resolvePath(EndpointPath.VerificationLevel), certs);
  }

  @Override
  public Object call(Object o) {
    return call((kotlin.Pair) o);
  }
}
