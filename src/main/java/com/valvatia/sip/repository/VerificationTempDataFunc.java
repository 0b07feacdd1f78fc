/*
 * Maps a verification to an observable of the capture records saved for it, looking them up by the
 * verification's database row id through getTempDataObservable.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.Verification;

import java.util.List;

final class VerificationTempDataFunc<T, R> implements rx.functions.Func1 {
    final CivicRepository service;

    @org.jetbrains.annotations.NotNull
    public final rx.Observable<List<CaptureRecord>> call(Verification verification) {
        // A verification with no row id has nothing to look up, so an Error is thrown instead.
        if (verification.getId() != null) {
            return this.service.getTempDataObservable(verification.getId().longValue());
        }
        throw new Error("Verification object must have a id to retrieve its temp data");
    }

    @Override
    public Object call(Object value) {
        return call((Verification) value);
    }

    VerificationTempDataFunc(CivicRepository service) {
        this.service = service;
    }
}
