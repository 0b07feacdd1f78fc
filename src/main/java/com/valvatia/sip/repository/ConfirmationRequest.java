/*
 * Rx mapping function that sends a user confirmation to the verification service for the fixed
 * scope id, using the incoming string as the call's first argument.
 */
package com.valvatia.sip.repository;

import java.util.Map;

final class ConfirmationRequest<T, R> implements rx.functions.Func1 {
    final CivicRepository manager;
    final String scopeId;

    ConfirmationRequest(CivicRepository civicRepository, String str) {
        this.manager = civicRepository;
        this.scopeId = str;
    }

    public final rx.Observable<Map<String, Object>> call(String str) {
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        // The body always sets confirmedByUser to false.
        params.addProperty("confirmedByUser", (Boolean) false);
        return manager.getVerificationService().confirmUser(str, CivicRepository.getUserAgentFor(manager), manager.getAppVersionTag(), scopeId, params);
    }

    @Override
    public Object call(Object o) {
        return call((String) o);
    }
}
