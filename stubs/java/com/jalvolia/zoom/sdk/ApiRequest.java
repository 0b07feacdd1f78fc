package com.jalvolia.zoom.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the face SDK's missing engine: its request builder for the SDK's server (missing
 * from the bundled SDK parts), on OkHttp. The server's URLs are in the SDK's blank hidden-string
 * table, so the callers' paths end before a request is built.
 */
final class ApiRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    static final class ApiException extends Exception {
        ApiException(String message) {
            super(message);
        }
    }

    private ApiRequest() {
    }

    static Request.Builder requestBuilder(String url) throws ApiException {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new ApiException("not an http(s) URL: " + url);
        }
        return new Request.Builder().url(parsed);
    }

    /** A builder for url; what the SDK's flag chose is not in the tree, so it changes nothing. */
    static Request.Builder newRequestBuilder(String url, Boolean flag) throws ApiException {
        return requestBuilder(url);
    }

    static Request newJsonRequest(String url, JsonObject payload) throws ApiException {
        return newRequestBuilder(url, Boolean.TRUE).post(RequestBody.create(JSON, payload.toString())).build();
    }

    static Request eventsRequest(String url, List events) throws ApiException {
        return newRequestBuilder(url, Boolean.TRUE).post(RequestBody.create(JSON, new Gson().toJson(events))).build();
    }
}
