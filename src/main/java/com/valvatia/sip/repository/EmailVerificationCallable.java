/*
 * Builds the email-by-code verification request. The email becomes an identifier array, the core
 * creates a certificate request for the personal-email field, and the two are merged into one
 * request body. The body is sent through the repository's request call for the email-by-code
 * endpoint. The returned string is paired with the body for EmailVerificationFunc, which reads it
 * as the verification URL.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.network.VerificationApi;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
final class EmailVerificationCallable implements Callable<kotlin.Pair<? extends String, ? extends JSONObject>> {
    final CivicRepository service;
    final String email;

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.Pair<String, JSONObject> call() {
        JSONArray emailIdentifiers = VerificationApi.Util.emailIdentifiers(this.email);
        JSONObject certData = this.service.getCivicCore().createCertificateToRequest(ServiceType.UVService.getKey(), DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey(), this.email);
        // Without certificate data there is nothing to send, so call() fails with an Error
        // instead.
        if (certData != null) {
            JSONObject payload = VerificationApi.Util.buildSingleVerifyRequest(emailIdentifiers, certData);
            return new kotlin.Pair<>(this.service.request(ServiceType.UVService, EndpointPath.EmailByCode.getPath(), HttpMethod.POST,
                    !(payload instanceof JSONObject) ? payload.toString() : JSONObjectInstrumentation.toString((JSONObject) payload)), payload);
        }
        throw new Error("Failed to get certificates for email verification");
    }

    EmailVerificationCallable(CivicRepository service, String email) {
        this.service = service;
        this.email = email;
    }
}
