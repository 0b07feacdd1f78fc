/*
 * Callable that reports whether the repository supports the scope request given at construction,
 * leaving the whole check to isSupportedScope.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.ScopeRequest;

import java.util.concurrent.Callable;

final class VerificationStarter<V> implements Callable<Boolean> {
    final CivicRepository manager;
    final ScopeRequest verification;

    VerificationStarter(CivicRepository civicRepository, ScopeRequest scopeRequest) {
        this.manager = civicRepository;
        this.verification = scopeRequest;
    }

    @Override
    public Boolean call() {
        return checkSupported();
    }

    public final boolean checkSupported() {
        return this.manager.isSupportedScope(this.verification);
    }
}
