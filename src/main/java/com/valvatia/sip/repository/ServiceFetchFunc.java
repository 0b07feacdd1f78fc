/*
 * Rx step that ignores the incoming service map and switches to fetching the verification whose id
 * is the code given at construction.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import java.util.Map;

import rx.functions.Func1;
import rx.Observable;
import org.jetbrains.annotations.NotNull;

final class ServiceFetchFunc<T, R> implements Func1 {
    final CivicRepository repository;
    final String code;

    @NotNull
    public final Observable<Verification> call(Map<String, ? extends Object> service) {
        // The service argument is never read; only this.code decides what is fetched.
        return this.repository.getVerificationById2(this.code);
    }

    @Override
    public Object call(Object o) {
        return call((Map) o);
    }

    ServiceFetchFunc(CivicRepository repository, String param) {
        this.repository = repository;
        this.code = param;
    }
}
