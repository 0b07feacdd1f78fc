package com.valvatia.sip.repository;

import java.util.Map;

/**
 * Turns a string id into the server confirm call for scopeId, sending the manager's user agent and
 * app version tag.
 */
final class ConfirmationRequest<T, R> implements n.d.A {
    final CivicRepository manager;
    final String scopeId;

    ConfirmationRequest(CivicRepository civicRepository, String str) {
        this.manager = civicRepository;
        this.scopeId = str;
    }

    public final n.na<Map<String, Object>> call(String str) {
        c.g.c.z params = new c.g.c.z();
        // The body always sends confirmedByUser as false; no other field is set.
        params.a("confirmedByUser", (Boolean) false);
        return manager.getVerificationService().confirm(str, CivicRepository.getUserAgentFor(manager), manager.getAppVersionTag(), scopeId, params);
    }

    @Override
    public Object call(Object o) {
        return call((String) o);
    }
}
