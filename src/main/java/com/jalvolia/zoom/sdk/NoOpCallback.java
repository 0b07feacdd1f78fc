/*
 * Callback for requests whose result is ignored: a response is closed to release its connection,
 * and a failure is discarded.
 */
package com.jalvolia.zoom.sdk;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

final class NoOpCallback implements Callback {
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        response.close();
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }
}
