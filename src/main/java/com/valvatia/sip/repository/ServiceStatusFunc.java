package com.valvatia.sip.repository;

import java.util.Map;

import n.d.A;
import n.na;

final class ServiceStatusFunc<T, R> implements A {
    final CivicRepository repository;
    final String key;

    /**
     * The incoming string is passed as the token, and the service key is the one fixed at
     * construction. The user agent comes from getUserAgentFor.
     */
    public final na<Map<String, Object>> call(String phoneVerificationToken) {
        return this.repository.getVerificationService().getServiceStatus(phoneVerificationToken, CivicRepository.getUserAgentFor(this.repository), repository.getAppVersionTag(), this.key);
    }

    @Override
    public Object call(Object res) {
        return call((String) res);
    }

    ServiceStatusFunc(CivicRepository repository, String param) {
        this.repository = repository;
        this.key = param;
    }
}
