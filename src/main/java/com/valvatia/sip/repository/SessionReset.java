/*
 * Callable that resets local state in order: it clears preferences, resets the database, then
 * reinitializes the repository with init(true). It returns true unless one of these steps throws.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

final class SessionReset<V> implements Callable<Boolean> {
    final CivicRepository manager;

    SessionReset(CivicRepository civicRepository) {
        this.manager = civicRepository;
    }

    @Override
    public Boolean call() {
        return reset();
    }

    public final boolean reset() {
        this.manager.getPrefsHelper().clear();
        this.manager.getDbHelper().resetDatabase(this.manager.getContext());
        this.manager.init(true);
        return true;
    }
}
