/*
 * Declares the verification service's HTTP endpoints for Retrofit, plus helpers that build their
 * JSON. Creator.createVerificationApi builds an OkHttp client that is pinned and refuses requests
 * while the Connectable reports no connection. It combines that client with Gson and the
 * production base URL, which the sip.backend.url property can rebase. Util builds org.json
 * payloads and header values, while the endpoints take Gson JsonObject bodies, a type from a
 * different library. Every endpoint sends the same three headers, and the RxJava adapter runs the
 * request each time its Observable is subscribed to.
 */
package com.valvatia.sip.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import com.valvatia.sip.data.model.ConfigResponse;
import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.data.model.response.LegalConsentResponse;
import com.valvatia.sip.data.model.response.VerifyByCodeResponse;
import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.connection.ConnectionException;
import com.valvatia.sip.util.CertificatePinnerProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import rx.Observable;

import timber.log.Timber;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface VerificationApi {
    String PROD_BASE_URL = "https://api.sip-service.example/sip-mobile-uvm/verify/";
    /**
     * Chosen only in the dev branch of createVerificationApi.
     */
    String DEV_BASE_URL = "https://dev.api.sip-service.example/sip-mobile-uvm/verify/";
    String AUTHORIZATION_HEADER = "Authorization";
    /**
     * USER_AGENT_HEADER and CLIENT_VERSION_HEADER are also used by CertificateApi, so renaming
     * them changes its requests too.
     */
    String USER_AGENT_HEADER = "User-Agent";
    String CLIENT_VERSION_HEADER = "Civic-Client-Version";

    class Creator {
        public static VerificationApi createVerificationApi(Connectable connectable) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // The connectivity interceptor throws ConnectionException before any connection is
            // opened. The certificate pinner therefore applies only to requests that pass that
            // check.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(chain -> {
                        if (!connectable.isConnected()) {
                            throw new ConnectionException();
                        }
                        return chain.proceed(chain.request());
                    })
                    .certificatePinner(CertificatePinnerProvider.Companion.buildCertificatePinner())
                    .build();


            // Unlike CertificateApi and RemoteFetchService, this Gson registers no
            // TypeAdapterFactories factory. Responses bind with Gson's built-in adapters plus the
            // date pattern.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .create();


            String baseUrl = PROD_BASE_URL;
            // always false: this build uses the production endpoint
            if ("prod".equals("dev")) {
                Timber.d("Using DEV Verification Services endpoint");
                baseUrl = DEV_BASE_URL;
            } else {
                Timber.d("Using PROD Verification Services endpoint");
            }
            // A backend root set on this machine (system property sip.backend.url) replaces the
            // shipped scheme and host; the shipped path stays.
            String backendRoot = System.getProperty("sip.backend.url");
            if (backendRoot != null) {
                // Example: a root R without a trailing slash becomes R/sip-mobile-uvm/verify/, so
                // a relative endpoint such as PhoneByCode resolves to
                // R/sip-mobile-uvm/verify/PhoneByCode.
                baseUrl = (backendRoot.endsWith("/") ? backendRoot : backendRoot + "/")
                        + HttpUrl.parse(baseUrl).encodedPath().substring(1);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            return retrofit.create(VerificationApi.class);
        }
    }

    class Util {

        /**
         * Nothing is trimmed or checked; a null token produces the string "Bearer null".
         */
        public static String bearerToken(String token) {
            return "Bearer " + token;
        }

        /**
         * Returns three entries in a fixed order: phone type (always mobile), country code and
         * number. The country code gets a leading plus, so a countryCode of 44 yields "+44". A
         * JSONException produces null instead of being thrown.
         */
        public static JSONArray phoneIdentifiers(PhoneNumber phoneNumber) {
            try {
                JSONObject value1 = new JSONObject()
                        .put("identifier", "contact.personal.phoneNumber.type")
                        .put("value", "mobile");

                JSONObject value2 = new JSONObject()
                        .put("identifier", "contact.personal.phoneNumber.countryCode")
                        .put("value", "+" + phoneNumber.countryCode());

                JSONObject value3 =  new JSONObject()
                        .put("identifier", "contact.personal.phoneNumber.number")
                        .put("value", phoneNumber.number());

                return new JSONArray(Arrays.asList(value1, value2, value3));

            } catch (JSONException ex) {
                return null;
            }
        }

        /**
         * Wraps one email entry in a single-element array, or returns null on JSONException.
         */
        public static JSONArray emailIdentifiers(String email) {
            try {
                return new JSONArray(Collections.singletonList(new JSONObject()
                        .put("identifier", "contact.personal.email")
                        .put("value", email)));
            } catch (JSONException ex) {
                return null;
            }
        }

        /**
         * A null argument leaves out its key, because org.json's put removes the name when the
         * value is null.
         */
        public static JSONObject buildPartnerInfo(String partnerReplyUrl, String partnerName, String clientId) {
            try {
                return new JSONObject()
                        .put("url", partnerReplyUrl)
                        .put("name", partnerName)
                        .put("clientId", clientId);
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * Sets step to verify and places the five arguments under their own keys. A null argument
         * leaves its key out of the request, and a JSONException returns null.
         */
        public static JSONObject buildFullVerifyRequest(JSONArray data, JSONArray certificates, JSONObject partnerInfo, JSONObject notifications, String deviceId) {
            JSONObject rv = new JSONObject();
            try {
                rv.put("step", "verify");
                rv.put("certificates", certificates);
                rv.put("data", data);
                rv.put("partnerInfo", partnerInfo);
                rv.put("notifications", notifications);
                rv.put("deviceId", deviceId);
            } catch (JSONException e) {
                return null;
            }

            return rv;
        }

        /**
         * Holds only step, certificates and data; buildSingleVerifyRequest builds on this.
         */
        public static JSONObject buildVerifyPayload(JSONArray data, JSONArray certificates) {
            JSONObject rv = new JSONObject();
            try {
                rv.put("step", "verify");
                rv.put("certificates", certificates);
                rv.put("data", data);
            } catch (JSONException e) {
                return null;
            }

            return rv;
        }

        /**
         * Produces the same six keys as buildFullVerifyRequest. The two are separate copies, so a
         * change to one does not reach the other.
         */
        public static JSONObject buildVerifyRequest(JSONArray data, JSONArray certificates, JSONObject partnerInfo, JSONObject notifications, String deviceId) {
            JSONObject rv = new JSONObject();
            try {
                rv.put("step", "verify");
                rv.put("certificates", certificates);
                rv.put("data", data);
                rv.put("partnerInfo", partnerInfo);
                rv.put("notifications", notifications);
                rv.put("deviceId", deviceId);
                

            } catch (JSONException e) {
                return null;
            }

            return rv;
        }



        /**
         * The single certificate becomes a one-element certificates array. A null result means
         * buildVerifyPayload hit a JSONException.
         */
        public static JSONObject buildSingleVerifyRequest(JSONArray data, JSONObject singleCert) {
            return buildVerifyPayload(data, new JSONArray(Collections.singletonList(singleCert)));
        }

        /**
         * The code goes under the key payload, next to verificationId; a null argument drops its
         * key.
         */
        public static JSONObject buildVerificationBody(String id, String code) {
            JSONObject rv = new JSONObject();
            try {
                rv.put("verificationId", id);
                rv.put("payload", code);
            } catch (JSONException e) {
                return null;
            }

            return rv;
        }

        /**
         * Returns the argument itself, not a copy, so changes made through either reference show
         * in both.
         */
        public static Map<String, Object> toMap(Map<String, Object> original) {
            return original;
        }

        /**
         * platform is always android and notificationToken is always the literal NA; only email,
         * phone and serviceName vary. A null argument drops its key, and a JSONException returns
         * null.
         */
        public static JSONObject buildRegistrationBody(String email, String phone, String serviceName) {
            try {
                return
                        new JSONObject()
                                .put("email", email)
                                .put("phone", phone)
                                .put("platform", "android")
                                .put("notificationToken", "NA")
                                .put("serviceName", serviceName);
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /**
     * getName returns the display text, while the enum's name() still returns the constant. For
     * example, PROOF_OF_IDENTITY gives "Proof of Identity".
     */
    enum ServiceName {
        PROOF_OF_RESIDENCE("Proof of Residence"), PROOF_OF_IDENTITY("Proof of Identity");

        private final String name;

        ServiceName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The relative path resolves against the base URL, ending in verify/PhoneByCode.
     */
    @Headers({"Content-Type: application/json"})
    @POST("PhoneByCode")
    Observable<VerifyByCodeResponse> sendPhoneCode(
            @Header(AUTHORIZATION_HEADER) String token,
            @Header(USER_AGENT_HEADER) String userAgent,
            @Header(CLIENT_VERSION_HEADER) String clientVersion, @Body JsonObject body);

    /**
     * Retrofit URL-encodes verificationId and substitutes it into the path. The reply is an
     * untyped map, so Gson returns JSON numbers as Double and nested objects as maps.
     */
    @Headers({"Content-Type: application/json"})
    @POST("PhoneByCode/{verificationID}")
    Observable<Map<String, Object>> checkPhoneCode(
            @Header(AUTHORIZATION_HEADER) String token,
            @Header(USER_AGENT_HEADER) String userAgent,
            @Header(CLIENT_VERSION_HEADER) String clientVersion, @Body JsonObject body,
            @Path("verificationID") String verificationId);

    /**
     * A GET with no body; the declared Content-Type header is still sent.
     */
    @GET("Documents/{verificationID}")
    @Headers({"Content-Type: application/json"})
    Observable<Map<String, Object>> getDocuments(@Header(AUTHORIZATION_HEADER) String token,
                                         @Header(USER_AGENT_HEADER) String userAgent,
                                         @Header(CLIENT_VERSION_HEADER) String clientVersion,
                                         @Path("verificationID") String verificationId);

    /**
     * There is no Content-Type annotation here, but the Gson converter still gives the body an
     * application/json media type. The full target comes from url.
     */
    @POST
    Observable<LegalConsentResponse> submitToUrl(@Header(AUTHORIZATION_HEADER) String token,
                                         @Header(USER_AGENT_HEADER) String userAgent,
                                         @Header(CLIENT_VERSION_HEADER) String clientVersion, @Url String url,
                                         @Body JsonObject body);

    /**
     * Sends the same request as postToUrlRequest, but the URL is the first parameter rather than
     * the fourth. Callers must follow each method's own argument order.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<Map<String, Object>> postToUrlAsMap(@Url String url,
                                           @Header(AUTHORIZATION_HEADER) String token,
                                           @Header(USER_AGENT_HEADER) String userAgent,
                                           @Header(CLIENT_VERSION_HEADER) String clientVersion,
                                           @Body JsonObject body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<Map<String, Object>> postToUrlRequest(@Header(AUTHORIZATION_HEADER) String token,
                                             @Header(USER_AGENT_HEADER) String userAgent,
                                             @Header(CLIENT_VERSION_HEADER) String clientVersion,
                                             @Url String url, @Body JsonObject body);


    /**
     * Email counterpart of sendPhoneCode; it posts to verify/EmailByCode and returns a typed
     * VerifyByCodeResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("EmailByCode")
    Observable<VerifyByCodeResponse> sendEmailCode(@Header(AUTHORIZATION_HEADER) String token,
            @Header(USER_AGENT_HEADER) String userAgent,
            @Header(CLIENT_VERSION_HEADER) String clientVersion, @Body JsonObject body);

    /**
     * Uses the same path substitution and untyped-map reply as checkPhoneCode.
     */
    @Headers({"Content-Type: application/json"})
    @POST("EmailByCode/{verificationID}")
    Observable<Map<String, Object>> checkEmailCode(
            @Header(AUTHORIZATION_HEADER) String token,
            @Header(USER_AGENT_HEADER) String userAgent,
            @Header(CLIENT_VERSION_HEADER) String clientVersion, @Body JsonObject body,
            @Path("verificationID") String verificationId);

    /**
     * Plain GET to any URL; this client's Gson parses the reply into ConfigResponse.
     */
    @GET
    Observable<ConfigResponse> fetchFromUrl(@Header(AUTHORIZATION_HEADER) String authToken,
                                    @Header(USER_AGENT_HEADER) String userAgent,
                                    @Header(CLIENT_VERSION_HEADER) String clientVersion, @Url String url);


    /**
     * Sends a POST with a JSON body to the given URL; the reply is an untyped map.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<Map<String, Object>> fetchFromUrlWithBody( @Header(AUTHORIZATION_HEADER) String authToken,
                                            @Header(USER_AGENT_HEADER) String userAgent,
                                            @Header(CLIENT_VERSION_HEADER) String clientVersion, @Url String url,
                                            @Body JsonObject body);


    @Headers({"Content-Type: application/json"})
    @POST("Documents/{verificationId}")
    Observable<Map<String, Object>> submitDocuments(@Header(AUTHORIZATION_HEADER) String token,
                                            @Header(USER_AGENT_HEADER) String userAgent,
                                            @Header(CLIENT_VERSION_HEADER) String clientVersion, @Body JsonObject body,
                                            @Path("verificationId") String verificationId);

    @Headers({"Content-Type: application/json"})
    @POST("Documents/{verificationId}/ack")
    Observable<Map<String, Object>> acknowledgeDocuments(@Header(AUTHORIZATION_HEADER) String token,
                                                 @Header(USER_AGENT_HEADER) String userAgent,
                                                 @Header(CLIENT_VERSION_HEADER) String clientVersion,
                                                 @Path("verificationId") String verificationId);

    /**
     * Posts the confirmation JSON to Documents/{id}/userConfirmation, filling the upper-case
     * verificationID placeholder.
     */
    @Headers({"Content-Type: application/json"})
    @POST("Documents/{verificationID}/userConfirmation")
    Observable<Map<String, Object>> confirmUser(@Header(AUTHORIZATION_HEADER) String authtoken,
                                        @Header(USER_AGENT_HEADER) String userAgent,
                                        @Header(CLIENT_VERSION_HEADER) String clientVersion,
                                        @Path("verificationID") String verificationId,
                                        @Body JsonObject userConfirmationJson
    );
}
