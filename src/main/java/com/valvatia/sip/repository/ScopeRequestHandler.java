package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Authorization;
import com.valvatia.sip.data.model.ScopeRequest;

final class ScopeRequestHandler<T, R> implements n.d.A {
    final CivicRepository manager;
    final ScopeRequest verification;

    ScopeRequestHandler(CivicRepository civicRepository, ScopeRequest scopeRequest) {
        this.manager = civicRepository;
        this.verification = scopeRequest;
    }

    /**
     * The authorization is ignored; this only sets up the core reply, and the request is marked
     * accepted on success.
     */
    public final n.na<Integer> call(Authorization authorization) {
        return n.na.a((n.na.OnSubscribe) new ScopeReplySubscribe(this));
    }

    @Override
    public Object call(Object o) {
        return call((Authorization) o);
    }
}
