/*
 * Sends a built verification request. It takes the (URL, body) pair from
 * VerificationPayloadCallable, derives an endpoint path from the service's endpoint and the
 * suffix, and passes the body through the repository's request call to obtain a second URL. That
 * URL goes to the verification service together with the user agent, the version tag, the original
 * verification URL and the body as a Gson element. The call is a POST or a GET-with-body, chosen
 * by the service's declared method.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.Service;
import com.valvatia.sip.util.GsonUtil;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Map;

import org.json.JSONObject;

@Instrumented
final class VerificationRequestFunc<T, R> implements rx.functions.Func1 {
    final CivicRepository service;
    final Service dependencies;
    final String suffix;

    public final rx.Observable<Map<String, Object>> call(kotlin.Pair<String, ? extends JSONObject> verificationRequest) {
        String verificationUrl = verificationRequest.getFirst();
        JSONObject body = (JSONObject) verificationRequest.getSecond();
        // For example, endpoint "verify" and suffix "email" give "/verify/email".
        String path = "/" + this.dependencies.getEndpoint() + "/" + this.suffix;
        HttpMethod method;
        // Only the exact uppercase strings "GET" and "POST" are accepted; any other value, such as
        // "post", fails here before any request is made.
        switch (this.dependencies.getMethod()) {
            case "GET":
                method = HttpMethod.GET;
                break;
            case "POST":
                method = HttpMethod.POST;
                break;
            default:
                throw new Error("Verification service http method is invalid: " + this.dependencies.getMethod());
        }
        // The result of the repository's request call becomes the first argument of both service
        // calls below.
        String eUrl = this.service.request(ServiceType.UVService, path, method,
                !(body instanceof JSONObject) ? body.toString() : JSONObjectInstrumentation.toString((JSONObject) body));
        String requestMethod = this.dependencies.getMethod();
        if (requestMethod.equals("POST")) {
            return this.service.getVerificationService().postToUrlRequest(eUrl, CivicRepository.getUserAgentFor(this.service), this.service.getAppVersionTag(), verificationUrl, GsonUtil.toJsonElement(body));
        } else if (requestMethod.equals("GET")) {
            return this.service.getVerificationService().fetchFromUrlWithBody(eUrl, CivicRepository.getUserAgentFor(this.service), this.service.getAppVersionTag(), verificationUrl, GsonUtil.toJsonElement(body));
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("Verification HTTP request method is invalid: ");
        stringBuilder2.append(this.dependencies.getMethod());
        throw new RuntimeException(stringBuilder2.toString());
    }

    @Override
    public Object call(Object value) {
        return call((kotlin.Pair) value);
    }

    VerificationRequestFunc(CivicRepository service, Service dependencies, String suffix) {
        this.service = service;
        this.dependencies = dependencies;
        this.suffix = suffix;
    }
}
