package com.valvatia.sip.repository;

import com.valvatia.sip.util.GsonUtil;

import java.util.Map;

import org.json.JSONObject;

final class EmailVerifyFunc<T, R> implements n.d.A {
  final CivicRepository api;

  EmailVerifyFunc(CivicRepository api) {
    this.api = api;
  }

  /**
   * Unpacks the triple from EmailByCodeCallable: the response string is used as the URL, the body
   * is converted for Gson, and the token is passed on.
   */
  public final n.na<Map<String, Object>> call(kotlin.X<String, ? extends JSONObject, String> it) {
    String requestUrl = (String)it.a();
    JSONObject body = (JSONObject)it.b();
    String authToken = (String)it.c();
    return api.getVerificationService().fetchFromUrlWithBody(
      requestUrl,
      api.getCommonUserAgent(),
      api.getAppVersionTag(),
      GsonUtil.toJsonElement(body), authToken);
  }

  @Override
  public Object call(Object o) {
    return call((kotlin.X) o);
  }
}
