/*
 * Prepares the phone code check. It reads the stored verification id, builds the request body from
 * that id and the entered code, and has the repository produce a string for a POST to the
 * PhoneByCode path with the id appended. The string, the body and the id are returned as a triple
 * for PhoneVerifyFunc.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.network.VerificationApi;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.Callable;

import org.json.JSONObject;

@Instrumented
final class PhoneByCodeCallable implements Callable<kotlin.Triple<String, ? extends JSONObject, String>> {
  final CivicRepository api;
  final String code;

  public final kotlin.Triple<String, JSONObject, String> call() {
    String authorizationToken = api.getPrefsHelper().getVerificationId();
    JSONObject body = VerificationApi.Util.buildVerificationBody(authorizationToken, code);
    String verificationServicePath = EndpointPath.PhoneByCode.getPath() + "/" + authorizationToken;
    // The exact body text is passed in, so the returned string is made over the same body that is
    // sent later.
    String response = api.request(ServiceType.UVService, verificationServicePath, HttpMethod.POST, body.toString());
    return new kotlin.Triple<>(response, body, authorizationToken);
  }

  PhoneByCodeCallable(CivicRepository api, String code) {
    this.api = api;
    this.code = code;
  }
}
