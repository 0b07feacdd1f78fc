/*
 * OkHttp interceptor that lets a request continue down the chain only while the repository's
 * connection checker reports a connection. Otherwise it throws ConnectionException before any
 * network call is made.
 */
package com.valvatia.sip.repository;

import java.io.IOException;

import com.valvatia.sip.connection.ConnectionException;
import okhttp3.Interceptor;
import okhttp3.Response;

final class ConnectivityInterceptor implements Interceptor {
    final CivicRepository manager;

    ConnectivityInterceptor(CivicRepository civicRepository) {
        this.manager = civicRepository;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        if (this.manager.getConnectionChecker().isConnected()) {
            return chain.proceed(chain.request());
        }
        throw new ConnectionException();
    }
}
