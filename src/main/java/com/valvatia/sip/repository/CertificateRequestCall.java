/*
 * Builds and sends the phone verification request. It turns each phone identifier into a
 * certificate from the CivicCore and wraps identifiers and certificates into one payload. It then
 * posts that payload to the PhoneByCode endpoint of the UVService and returns the response string
 * together with the payload, a Pair of the shape ContactResultMapper takes.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.repository.model.CivicCore;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.concurrent.Callable;

import kotlin.Pair;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
final class CertificateRequestCall implements Callable {
    final CivicRepository service;
    final PhoneNumber phoneNumber;

    @Override
    @NotNull
    public final Pair<String, JSONObject> call() throws JSONException {

        JSONArray identifiers = VerificationApi.Util.phoneIdentifiers(phoneNumber);
        JSONArray certs = new JSONArray();

        int length = identifiers.length();
        // Certificates are appended in identifier order, so certs index i belongs to identifiers
        // index i; getString throws JSONException if an entry lacks identifier or value.
        for (int idx = 0; idx < length; idx++) {
            JSONObject item = identifiers.getJSONObject(idx);

            CivicCore civicSdk = service.getCivicCore();

            String key = ServiceType.UVService.getKey();
            String identifier = item.getString("identifier");
            String value = item.getString("value");
            certs.put(civicSdk.createCertificateToRequest(key, identifier, value));
        }

        JSONObject payloadAll = VerificationApi.Util.buildVerifyPayload(identifiers, certs);

        // The response is returned as the raw string; no parsing happens here.
        String response = service.request(ServiceType.UVService, EndpointPath.PhoneByCode.getPath(), HttpMethod.POST,
                JSONObjectInstrumentation.toString(payloadAll));
        return new Pair<>(response, payloadAll);
    }

    CertificateRequestCall(CivicRepository service, PhoneNumber phoneNumber) {
        this.service = service;
        this.phoneNumber = phoneNumber;
    }
}
