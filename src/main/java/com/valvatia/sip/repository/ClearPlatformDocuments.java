/*
 * Callable that wipes stored document data. It calls deleteAll on the database helper, then
 * removes the generic ID, passport and ID card fields under the platform scope.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

final class ClearPlatformDocuments<V> implements Callable<Boolean> {
    final CivicRepository manager;

    ClearPlatformDocuments(CivicRepository civicRepository) {
        this.manager = civicRepository;
    }

    @Override
    public Boolean call() {
        return clearPlatformDocuments();
    }

    public final boolean clearPlatformDocuments() {
        this.manager.getDbHelper().deleteAll();
        this.manager.getDbHelper().removeField(DataFieldKey.DOCUMENTS_GENERIC_ID.getKey(), ScopeType.PLATFORM.getScope());
        this.manager.getDbHelper().removeField(DataFieldKey.DOCUMENTS_PASSPORT.getKey(), ScopeType.PLATFORM.getScope());
        // The returned value is only that of this last removal; the results of the earlier calls
        // are dropped.
        return this.manager.getDbHelper().removeField(DataFieldKey.DOCUMENTS_ID_CARD.getKey(), ScopeType.PLATFORM.getScope());
    }
}
