/*
 * Posts certificate JWTs to a gateway and parses the reply into CertifiedData.
 * Creator.createCertificateApi gives Retrofit an OkHttp client, a Gson set up with the project's
 * type adapter factory and a millisecond UTC date pattern, and a base URL, then returns a
 * generated implementation of this interface. Util.buildCertificates shapes the body that
 * postCertificates sends. The caller supplies the headers and the full target through @Url. Each
 * call passes the Connectable check first, so an offline device gets ConnectionException instead
 * of a network attempt.
 */
package com.valvatia.sip.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.valvatia.sip.data.model.response.CertifiedData;
import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.connection.ConnectionException;
import com.valvatia.sip.util.TypeAdapterFactories;

import java.util.List;

import rx.Observable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CertificateApi {

    String BASE_URL = "https://API_GATEWAY_ID.execute-api.us-east-1.amazonaws.com/PROD/";
    String AUTHORIZATION_HEADER = "Authorization";

    class Creator {
        public static CertificateApi createCertificateApi(Connectable connectable) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // At level NONE the interceptor stays in the chain but writes nothing, so raising this
            // level is the only change needed to see traffic.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(chain -> {
                        // Application interceptors run in the order they were added, so this check
                        // runs after the logging one. When it throws, the request never reaches
                        // the network and the error is delivered to the subscriber of the returned
                        // Observable.
                        if (!connectable.isConnected()) {
                            throw new ConnectionException();
                        }
                        return chain.proceed(chain.request());
                    })
                    .build();

            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(TypeAdapterFactories.newFactory())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .create();

            String baseUrl = BASE_URL;
            // A backend root set on this machine (system property sip.backend.url) replaces the
            // shipped scheme and host; the shipped path stays.
            String backendRoot = System.getProperty("sip.backend.url");
            if (backendRoot != null) {
                // Example: a root R with no trailing slash becomes R/. The shipped path /PROD/
                // loses its leading slash and is appended, giving R/PROD/. Any path already in R
                // stays in front of PROD/.
                baseUrl = (backendRoot.endsWith("/") ? backendRoot : backendRoot + "/") + HttpUrl.parse(baseUrl).encodedPath().substring(1);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            return retrofit.create(CertificateApi.class);
        }
    }

    class Util {
        public static JsonObject buildCertificates(List<String> jwts) {
            JsonObject rv = new JsonObject();
            // The target value is fixed; callers choose only the JWTs.
            rv.addProperty("target", "NIST");
            JsonArray certs = new JsonArray();
            // Each JWT becomes one {type: JWT, value: ...} entry, kept in list order. An empty
            // list yields an empty certificates array, and a null list throws
            // NullPointerException.
            for (String jwt : jwts) {
                JsonObject obj = new JsonObject();
                obj.addProperty("type", "JWT");
                obj.addProperty("value", jwt);
                certs.add(obj);
            }

            rv.add("certificates", certs);

            return rv;
        }
    }

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CertifiedData> postCertificates(@Header(AUTHORIZATION_HEADER) String accessToken,
                                       @Header(VerificationApi.USER_AGENT_HEADER) String userAgent,
                                       @Header(VerificationApi.CLIENT_VERSION_HEADER) String clientVersion,
                                       @Url String partnerSub,
                                       @Body JsonObject certJwts);

}
