/*
 * Reports whether a data field is stored under the platform scope, passing the field key and the
 * scope name to getField and treating any non-null result as present.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

final class PlatformExistsCallable<V> implements Callable<Boolean> {
    final CivicRepository service;
    final DataFieldKey field;

    @Override
    public Boolean call() {
        return exists();
    }

    public final boolean exists() {
        return this.service.getDbHelper().getField(this.field.getKey(), ScopeType.PLATFORM.getScope()) != null;
    }

    PlatformExistsCallable(CivicRepository service, DataFieldKey field) {
        this.service = service;
        this.field = field;
    }
}
