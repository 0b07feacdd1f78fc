/*
 * Rx step that takes a phone verification token and fetches the documents map for the key given at
 * construction, adding the user agent and app version tag from the repository.
 */
package com.valvatia.sip.repository;

import java.util.Map;

import rx.functions.Func1;
import rx.Observable;

final class ServiceStatusFunc<T, R> implements Func1 {
    final CivicRepository repository;
    final String key;

    public final Observable<Map<String, Object>> call(String phoneVerificationToken) {
        return this.repository.getVerificationService().getDocuments(phoneVerificationToken, CivicRepository.getUserAgentFor(this.repository), repository.getAppVersionTag(), this.key);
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
