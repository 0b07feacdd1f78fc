package com.valvatia.sip.repository;

import com.valvatia.sip.util.GsonUtil;

import java.util.Map;

import org.json.JSONObject;

final class PhoneVerifyFunc<T, R> implements rx.functions.Func1 {
  final CivicRepository api;

  PhoneVerifyFunc(CivicRepository api) {
    this.api = api;
  }

  /**
   * Unpacks the triple from PhoneByCodeCallable; like the email path it sends the response string
   * as the authorization and the token as the verification id.
   */
  public final rx.Observable<Map<String, Object>> call(kotlin.Triple<String, ? extends JSONObject, String> it) {
    String requestUrl = (String)it.getFirst();
    JSONObject body = (JSONObject)it.getSecond();
    String authToken = (String)it.getThird();
    return api.getVerificationService().checkPhoneCode(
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
