/*
 * Rx mapping function that switches to the repository's device-registered observable when given
 * true. Otherwise it switches to a one-item observable that emits Unit from EmptyCallable.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

final class ValidationGate<T, R> implements rx.functions.Func1 {
    final CivicRepository manager;

    ValidationGate(CivicRepository civicRepository) {
        this.manager = civicRepository;
    }

    public final rx.Observable<? extends Object> call(Boolean bool) {
        if (bool.booleanValue()) {
            return this.manager.observeDeviceRegistered();
        }
        return rx.Observable.fromCallable((Callable) EmptyCallable.INSTANCE);
    }

    @Override
    public Object call(Object o) {
        return call((Boolean) o);
    }
}
