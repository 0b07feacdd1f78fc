/*
 * Observable source that, on each subscription, registers a new ScopeReplyCallback bound to that
 * subscriber as the core library's callback listener.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.lib.civiccore.CallbackListener;

final class ScopeReplySubscribe<T> implements rx.Observable.OnSubscribe<Integer> {
    final ScopeRequestHandler parent;

    ScopeReplySubscribe(ScopeRequestHandler scopeRequestHandler) {
        this.parent = scopeRequestHandler;
    }

    @Override
    public final void call(rx.Subscriber<? super Integer> ta) {
        this.parent.manager.getCivicCore().setCallbackListener((CallbackListener) new ScopeReplyCallback(this, ta));
    }
}
