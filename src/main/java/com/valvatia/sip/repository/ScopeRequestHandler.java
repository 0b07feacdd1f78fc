/*
 * Rx mapping function that ignores the incoming authorization. It returns an observable that
 * completes or fails when the core library replies for the scope request held here, and it emits
 * no items.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Authorization;
import com.valvatia.sip.data.model.ScopeRequest;

final class ScopeRequestHandler<T, R> implements rx.functions.Func1 {
    final CivicRepository manager;
    final ScopeRequest verification;

    ScopeRequestHandler(CivicRepository civicRepository, ScopeRequest scopeRequest) {
        this.manager = civicRepository;
        this.verification = scopeRequest;
    }

    public final rx.Observable<Integer> call(Authorization authorization) {
        return rx.Observable.create((rx.Observable.OnSubscribe) new ScopeReplySubscribe(this));
    }

    @Override
    public Object call(Object o) {
        return call((Authorization) o);
    }
}
