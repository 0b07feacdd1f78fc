/*
 * Builds a Retrofit client that fetches a RemoteDocument from any URL with GET. The OkHttp client
 * carries a certificate pinner and a logging interceptor that logs nothing. Unlike the other APIs
 * here it has no connectivity check, so offline failures come from OkHttp itself. Gson parses the
 * response using the project's type adapter factory and a millisecond UTC date pattern.
 */
package com.valvatia.sip.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.valvatia.sip.data.model.RemoteDocument;
import com.valvatia.sip.util.CertificatePinnerProvider;
import com.valvatia.sip.util.TypeAdapterFactories;

import rx.Observable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RemoteFetchService {

    class Creator {

        public static RemoteFetchService createRemoteFetchApi() {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(TypeAdapterFactories.newFactory())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .create();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connections to hosts the pinner covers must present a matching certificate or they
            // fail. The pinner is built anew on each create call.
            OkHttpClient client = builder.certificatePinner(CertificatePinnerProvider.Companion.buildCertificatePinner()).addInterceptor(loggingInterceptor).build();

            String baseUrl = "https://api.sip-service.example/sip-sec-dev/DEV/";
            // A backend root set on this machine (system property sip.backend.url) replaces the
            // shipped scheme and host; the shipped path stays.
            String backendRoot = System.getProperty("sip.backend.url");
            if (backendRoot != null) {
                // Example: a root R becomes R/ followed by sip-sec-dev/DEV/, the shipped path
                // without its leading slash.
                baseUrl = (backendRoot.endsWith("/") ? backendRoot : backendRoot + "/") + HttpUrl.parse(baseUrl).encodedPath().substring(1);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            return retrofit.create(RemoteFetchService.class);
        }

    }


    /**
     * An absolute url replaces the base URL entirely; a relative one is resolved against it.
     */
    @GET
    Observable<RemoteDocument> fetchUrl(@Url String url);

}
