package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

final class ValidationGate<T, R> implements n.d.A {
    final CivicRepository manager;

    ValidationGate(CivicRepository civicRepository) {
        this.manager = civicRepository;
    }

    /**
     * True waits on device registration; false goes through EmptyCallable, so nothing runs on that
     * branch.
     */
    public final n.na<? extends Object> call(Boolean bool) {
        if (bool.booleanValue()) {
            return this.manager.observeDeviceRegistered();
        }
        return n.na.a((Callable) EmptyCallable.INSTANCE);
    }

    @Override
    public Object call(Object o) {
        return call((Boolean) o);
    }
}
