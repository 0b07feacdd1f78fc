/*
 * Performs HTTP requests for JavaScript running in the V8 runtime and reports the outcome back
 * through JavaScript callbacks. The V8Object overload turns headers and queries into Java maps and
 * forwards to the main request, which twins the callbacks and body, builds a fresh OkHttpClient
 * with the given interceptors, the certificate pinner and a logging interceptor, and retries
 * transport failures. It then calls the error or response callback with an object holding
 * statusCode and body, or an error string.
 */
package com.valvatia.sip.lib.civiccore;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.V8ObjectUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.Map;

import timber.log.Timber;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

@Instrumented
public class HttpClientV8 {

    private V8 runtime;
    private final boolean isDebug;
    private CertificatePinner certificatePinner;
    private final Interceptor[] httpInterceptors;

    public HttpClientV8(V8 runtime, boolean isDebug, CertificatePinner certificatePinner, Interceptor[] httpInterceptors) {
        this.runtime = runtime;
        this.isDebug = isDebug;
        this.certificatePinner = certificatePinner;
        this.httpInterceptors = httpInterceptors;
    }

    public Boolean callWithCallback() {
        return true;
    }

    public void request(String endpoint, String method, V8Object headers, V8Object queries, V8Object body, V8Function errorCB, V8Function respCB, V8Function ttftdCB) throws Exception {
        request(endpoint, method, (Map) V8ObjectUtils.toMap(headers), (Map) V8ObjectUtils.toMap(queries), body, errorCB, respCB, ttftdCB);
    }

    public void request(String endpoint, String method, Map<String, Object> headers, Map<String,  Object> queries, V8Object body, V8Function ttftCB, V8Function onerror, V8Function respCB) throws Exception {

        // The callback and body handles belong to the JavaScript call, so twins are taken to keep
        // them usable through the retries; they are released in the last-failure branch or the
        // finally block.
        V8Function ttft = ttftCB.twin();
        V8Function error = onerror.twin();
        V8Function resp = respCB.twin();
        Response response = null;

        V8Object _body = null;
        if (body != null) {
            _body = body.twin();
        }

        OkHttpClient client = null;

        // Logs
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Caller interceptors are added before the logging interceptor, so OkHttp runs them first
        // and the log shows the request as they left it.
        if (httpInterceptors != null) {
            for (Interceptor interceptor : httpInterceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        client = builder
                .certificatePinner(certificatePinner)
                .addInterceptor(logging)
                .build();

        Request.Builder requestBuilder = new Request.Builder();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(endpoint).newBuilder();
        if (queries != null) {
            for (Map.Entry<String, Object> entry : queries.entrySet()) {
                httpBuilder.addQueryParameter(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        // A present body is serialised with the runtime's JSON.stringify and sent as UTF-8 JSON; a
        // null body leaves the request without one.
        requestBuilder
                .url(httpBuilder.build())
                .method(method,
                    (_body != null) ?
                            RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                Util.stringify(_body, runtime)
                            ): null);

        // Add Headers
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey().toString(), entry.getValue().toString());
            }
        }

        Request request = (requestBuilder instanceof Request.Builder) ? OkHttp3Instrumentation.build((Request.Builder) requestBuilder) : requestBuilder.build();

        // Try few times
        for (int tries = 5; tries-- > 0; ) {
            try {
                Call call = (client instanceof OkHttpClient) ? OkHttp3Instrumentation.newCall((OkHttpClient) client, request) : client.newCall(request);
                response = call.execute();
                break;
            } catch (IOException ex) {

                Timber.e(ex);
                if (tries == 0) {

                    // After the last attempt the error callback gets an object with the exception
                    // text, the twins are released here, and a plain Exception with the same text
                    // is thrown.
                    V8Object v8obj = new V8Object(runtime);
                    V8Array parameters = new V8Array(runtime);

                    v8obj.add("error", ex.toString());
                    parameters.push(v8obj);

                    error.call(runtime, parameters.twin());

                    v8obj.release();
                    parameters.release();

                    if (_body != null) {
                        _body.release();
                    }
                    resp.release();
                    error.release();
                    ttft.release();

                    throw new Exception(ex.toString());

                } else {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                        Timber.e(ex);
                    }
                }
            }
        }

        try {
            V8Object v8obj = new V8Object(runtime);
            int statCode = response.code();
            v8obj.add("statusCode", statCode);
            String responseData = response.body().string();
            response.close();
            // Only a non-empty response with status below 400 other than 204 is parsed as JSON;
            // unparsable text and every body with status 400 or more are passed as raw strings.
            // Example: 200 with {"id":1} gives an object body, 404 with "not found" gives the
            // string.
            if (statCode < 400 && statCode != 204 && responseData != null && ! responseData.isEmpty()) {
                try {
                    V8Object parsedBody = Util.parseJSON(responseData, runtime);
                    v8obj.add("body", parsedBody);
                } catch (Exception ex) {
                    v8obj.add("body", responseData);
                }
            } else {
                v8obj.add("body", responseData);
            }

            V8Array parameters = new V8Array(runtime);
            parameters.push(v8obj);

            // Status 400 or more goes to the error callback, anything else to the response
            // callback, both receiving the same statusCode and body object.
            if (statCode >= 400) {
                error.call(runtime, parameters);
            } else {
                resp.call(runtime, parameters);
            }

            v8obj.release();
            parameters.release();

        }
        catch (Exception ex) {

            // A failure while reading or dispatching the response reaches the error callback as an
            // error string and is rethrown; the finally block still releases the twins.
            V8Object v8obj = new V8Object(runtime);
            V8Array parameters = new V8Array(runtime);

            v8obj.add("error", ex.toString());
            parameters.push(v8obj);

            error.call(runtime, parameters.twin());

            v8obj.release();
            parameters.release();

            throw new Exception(ex.toString());

        } finally {

            if (_body != null) {
                _body.release();
            }
            resp.release();
            error.release();
            ttft.release();
        }

    }


}
