/*
 * Callable that loads the scope request for a fixed id from the core library and turns a null
 * result into an error.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.error.SipRuntimeException;
import com.valvatia.sip.connection.ConnectionException;

import java.util.concurrent.Callable;

final class ScopeFetcher implements Callable<ScopeRequest> {
    final CivicRepository manager;
    final String scopeId;

    ScopeFetcher(CivicRepository civicRepository, String str) {
        this.manager = civicRepository;
        this.scopeId = str;
    }

    @Override
    public final ScopeRequest call() throws Exception {
        ScopeRequest result = this.manager.getCivicCore().getScopeRequest(this.scopeId);
        if (result != null) {
            return result;
        }
        // A null result is reported as expiry only while connected; offline it throws
        // ConnectionException, so callers can tell a missing network from an expired request.
        if (this.manager.getConnectionChecker().isConnected()) {
            throw new SipRuntimeException("Scope request has expired");
        }
        throw new ConnectionException();
    }
}
