package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Authorization;
import com.valvatia.sip.data.model.ScopeRequest;

final class CaptureLoader<T, R> implements n.d.A<T, n.na<? extends R>> {
    final CivicRepository manager;
    final ScopeRequest verification;

    CaptureLoader(CivicRepository civicRepository, ScopeRequest scopeRequest) {
        this.manager = civicRepository;
        this.verification = scopeRequest;
    }

    @Override
    public final n.na<Authorization> call(Object obj) {
        return this.manager.getAuthorization(this.verification);
    }
}
