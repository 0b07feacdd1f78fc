package com.valvatia.sip.repository;

import com.valvatia.sip.util.GsonUtil;

import java.util.Map;

import org.json.JSONObject;

final class PhoneVerifyFunc<T, R> implements n.d.A {
  final CivicRepository api;

  PhoneVerifyFunc(CivicRepository api) {
    this.api = api;
  }

  /**
   * Unpacks the triple from PhoneByCodeCallable; unlike the email path this calls
   * submitToUrlWithBody, with the response string as the URL.
   */
  public final n.na<Map<String, Object>> call(kotlin.X<String, ? extends JSONObject, String> it) {
    String requestUrl = (String)it.a();
    JSONObject body = (JSONObject)it.b();
    String authToken = (String)it.c();
    return api.getVerificationService().submitToUrlWithBody(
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
