/*
 * Callable that initializes the device through the repository on every call, then returns true
 * when preferences hold no active session.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

final class SessionCheckTask<V> implements Callable<Boolean> {
    final CivicRepository manager;

    SessionCheckTask(CivicRepository civicRepository) {
        this.manager = civicRepository;
    }

    @Override
    public Boolean call() {
        return checkSession();
    }

    public final boolean checkSession() {
        CivicRepository.initDevice(this.manager);
        return !this.manager.getPrefsHelper().hasActiveSession();
    }
}
