package com.valvatia.sip.repository;

import com.valvatia.sip.util.GsonUtil;

import java.util.Map;

import org.json.JSONObject;

final class EmailVerifyFunc<T, R> implements rx.functions.Func1 {
  final CivicRepository api;

  EmailVerifyFunc(CivicRepository api) {
    this.api = api;
  }

  /**
   * Unpacks the triple from EmailByCodeCallable: the response string is sent as the authorization,
   * the body is converted for Gson, and the token names the verification in the path.
   */
  public final rx.Observable<Map<String, Object>> call(kotlin.Triple<String, ? extends JSONObject, String> it) {
    String requestUrl = (String)it.getFirst();
    JSONObject body = (JSONObject)it.getSecond();
    String authToken = (String)it.getThird();
    return api.getVerificationService().checkEmailCode(
      requestUrl,
      api.getCommonUserAgent(),
      api.getAppVersionTag(),
      GsonUtil.toJsonElement(body), authToken);
  }

  @Override
  public Object call(Object o) {
    return call((kotlin.Triple) o);
  }
}
