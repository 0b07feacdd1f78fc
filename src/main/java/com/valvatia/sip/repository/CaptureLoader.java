/*
 * Rx mapping function that ignores its input and switches to the authorization observable the
 * repository returns for the scope request fixed at construction.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Authorization;
import com.valvatia.sip.data.model.ScopeRequest;

final class CaptureLoader<T, R> implements rx.functions.Func1<T, rx.Observable<? extends R>> {
    final CivicRepository manager;
    final ScopeRequest verification;

    CaptureLoader(CivicRepository civicRepository, ScopeRequest scopeRequest) {
        this.manager = civicRepository;
        this.verification = scopeRequest;
    }

    @Override
    public final rx.Observable<Authorization> call(Object obj) {
        return this.manager.getAuthorization(this.verification);
    }
}
