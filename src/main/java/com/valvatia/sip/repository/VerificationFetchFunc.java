/*
 * Maps a verification to an observable of its pending result by handing the verification's
 * verificationId to the repository's pollPendingResult, together with the fixed argument 2.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import java.util.Map;

final class VerificationFetchFunc<T, R> implements rx.functions.Func1 {
    final CivicRepository service;

    @org.jetbrains.annotations.NotNull
    public final rx.Observable<Map<String, Object>> call(Verification verification) {
        return this.service.pollPendingResult(verification.getVerificationId(), 2);
    }

    @Override
    public Object call(Object value) {
        return call((Verification) value);
    }

    VerificationFetchFunc(CivicRepository service) {
        this.service = service;
    }
}
