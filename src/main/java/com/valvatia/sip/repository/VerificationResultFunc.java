/*
 * Turns the raw response map of a verification call into a VerificationResult by delegating to the
 * repository's handleVerificationResponse. It passes the service identifier, the original payload
 * map and the retry flag fixed at construction, with false as the last argument.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.Service;

import java.util.Map;

final class VerificationResultFunc<T, R> implements rx.functions.Func1 {
    final CivicRepository service;
    final Service dependencies;
    final Map payload;
    final boolean retry;

    @org.jetbrains.annotations.NotNull
    public final CivicRepository.VerificationResult call(Map<String, ? extends Object> response) {
        CivicRepository civicRepository = this.service;
        return civicRepository.handleVerificationResponse(response, this.dependencies.getServiceIdentifier(), this.payload, this.retry, false);
    }

    @Override
    public Object call(Object value) {
        return call((Map) value);
    }

    VerificationResultFunc(CivicRepository service, Service dependencies, Map payload, boolean retry) {
        this.service = service;
        this.dependencies = dependencies;
        this.payload = payload;
        this.retry = retry;
    }
}
