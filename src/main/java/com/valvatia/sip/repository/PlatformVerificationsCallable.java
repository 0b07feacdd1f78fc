/*
 * Loads every data field stored under the platform scope when call() runs, returning the database
 * helper's list as it is, without filtering or sorting.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.DataField;

import java.util.List;
import java.util.concurrent.Callable;

final class PlatformVerificationsCallable implements Callable<List<DataField>> {
    final CivicRepository service;

    @Override
    public final List<DataField> call() {
        return this.service.getDbHelper().getDataFieldsByScope(ScopeType.PLATFORM.getScope());
    }

    PlatformVerificationsCallable(CivicRepository service) {
        this.service = service;
    }
}
