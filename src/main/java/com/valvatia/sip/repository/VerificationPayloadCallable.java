/*
 * Assembles the URL and JSON body for a verification request from a map of captures keyed by data
 * field key. Each data dependency of the service is filled from the capture that provides its key.
 * Certificates are requested only for the data actually supplied, and the email and phone captures
 * form the registration part of the body. The scope request's partner details and the device's
 * Android id are added, and the service URL, with an optional extra path segment, is paired with
 * the body.
 */
package com.valvatia.sip.repository;

import android.net.Uri;
import android.provider.Settings;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.EmailCapture;
import com.valvatia.sip.data.model.PhoneCapture;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.response.Service;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.util.TextUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VerificationPayloadCallable implements Callable<kotlin.Pair<? extends String, ? extends JSONObject>> {
    final CivicRepository service;
    /**
     * Maps each data field key to its capture; the email and phone entries are read by key further
     * down.
     */
    final Map captures;
    final Service dependencies;
    final ScopeRequest account;
    /**
     * Optional path segment appended to the service URL.
     */
    final String suffix;

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.Pair<String, JSONObject> call() throws JSONException {
        // Every data key points to the capture that provides it
        Map<String, CaptureObject> dataSourceMap = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) this.captures.entrySet()) {
            CaptureObject capItem = (CaptureObject) entry.getValue();
            for (String dataKey : capItem.provideKeys()) {
                // If two captures provide the same key, the later one in the map's iteration order
                // overwrites the earlier.
                dataSourceMap.put(dataKey, capItem);
            }
        }
        JSONArray dataPayload = new JSONArray();
        Set<String> resolvedKeys = new LinkedHashSet<>();
        for (Service.Dependency dep : (Iterable<Service.Dependency>) this.dependencies.getDataDependencies()) {
            List<JSONObject> jsonData = null;
            try {
                CaptureObject source = dataSourceMap.get(dep.getIdentifier());
                if (source != null) {
                    jsonData = source.getDataForVerificationService(dep.getIdentifier());
                }
            } catch (Error unused) {
            }
            // Only required dependencies abort the build; an optional one without data is left out
            // of both the payload and the resolved keys.
            if (jsonData == null && dep.getRequired()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Missing required data dependency to run verification: ");
                stringBuilder.append(dep);
                throw new RuntimeException(stringBuilder.toString());
            }
            if (jsonData != null) {
                for (JSONObject jsonObj : jsonData) {
                    dataPayload.put(jsonObj);
                }
                // The set keeps insertion order, so certificates follow the order in which
                // dependencies were resolved, and a key listed twice appears once.
                resolvedKeys.add(dep.getIdentifier());
            }
        }
        JSONArray certificatePayload = new JSONArray();
        Iterable<Service.CertificateDependency> certificateDependencies =
                (Iterable) this.dependencies.getCertificateDependecies();
        Collection certificatePairs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(certificateDependencies, 10));
        for (Service.CertificateDependency dependency : certificateDependencies) {
            certificatePairs.add(kotlin.TuplesKt.to(dependency.getDependency(), dependency));
        }
        // Indexed by the data key each certificate depends on; if two certificates share a
        // dependency, the later one in the list wins.
        Map certificateMap = kotlin.collections.MapsKt.toMap((Iterable) (List) certificatePairs);
        // Certificates are only requested for the data that was actually supplied
        Collection requiredCertificates = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(resolvedKeys, 10));
        for (String key : resolvedKeys) {
            requiredCertificates.add((Service.CertificateDependency) certificateMap.get(key));
        }
        // Keys without a certificate give null and are dropped; for example, resolved keys email
        // and phone with a certificate only for email yield one certificate request.
        for (Object item : (Iterable) kotlin.collections.CollectionsKt.filterNotNull((Iterable) (List) requiredCertificates)) {
            Service.CertificateDependency certificate = (Service.CertificateDependency) item;
            CaptureObject source2 = dataSourceMap.get(certificate.getDependency());
            if (source2 != null) {
                certificatePayload.put(this.service.getCivicCore().createCertificateToRequest(certificate.getTargetService(), certificate.getIdentifier(), source2.getDataForCertificates(certificate.getDependency())));
            } else {
                // No capture provides this certificate's data key, so the certificate cannot be
                // built.
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("Missing data to create certificates for: ");
                stringBuilder2.append(certificate.getDependency());
                throw new Error(stringBuilder2.toString());
            }
        }
        // The device's Android id from secure settings, sent in the request body.
        String androidId = Settings.Secure.getString(this.service.getContext().getContentResolver(), "android_id");
        Object emailValue = this.captures.get(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey());
        // A capture of another type under the email key is treated as absent.
        if (!(emailValue instanceof EmailCapture)) {
            emailValue = null;
        }
        EmailCapture emailCapture = (EmailCapture) emailValue;
        // Email is checked before phone, so when both are missing the email error is the one
        // raised.
        if (emailCapture != null) {
            Object phoneValue = this.captures.get(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey());
            if (!(phoneValue instanceof PhoneCapture)) {
                phoneValue = null;
            }
            PhoneCapture phoneCapture = (PhoneCapture) phoneValue;
            if (phoneCapture != null) {
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append(emailCapture.getLocalPart());
                stringBuilder3.append('@');
                stringBuilder3.append(emailCapture.getDomain());
                String email = stringBuilder3.toString();
                stringBuilder3 = new StringBuilder();
                stringBuilder3.append('+');
                stringBuilder3.append(phoneCapture.getCountryCode());
                // For example, country code 1 and national number 5550100 give "+15550100" before
                // international formatting.
                stringBuilder3.append(phoneCapture.getNationalNumber());
                JSONObject registrationMessage = VerificationApi.Util.buildRegistrationBody(email, TextUtil.formatInternational(stringBuilder3.toString()), this.dependencies.getServiceIdentifier());
                JSONObject payload = VerificationApi.Util.buildVerifyRequest(dataPayload, certificatePayload, VerificationApi.Util.buildPartnerInfo(this.account.getPartner().getUrl(), this.account.getPartner().getPartnerName(), this.account.getPartner().getPartnerId()), registrationMessage, androidId);
                String urlString = this.dependencies.buildUrl(kotlin.jvm.internal.Intrinsics.areEqual((Object) "prod", (Object) "dev"));
                if (this.suffix != null) {
                    // Uri.Builder encodes the suffix as one path segment after the existing path.
                    Object build = Uri.parse(urlString).buildUpon().appendPath(this.suffix).build();
                    urlString = build.toString();
                }
                return new kotlin.Pair<>(urlString, payload);
            }
            throw new Error("Failed to find phoneCapture to build notification payload");
        }
        throw new Error("Failed to find emailCapture to build notification payload");
    }

    VerificationPayloadCallable(CivicRepository service, Map captures, Service dependencies, ScopeRequest account, String suffix) {
        this.service = service;
        this.captures = captures;
        this.dependencies = dependencies;
        this.account = account;
        this.suffix = suffix;
    }
}
