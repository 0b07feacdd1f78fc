/*
 * Callback that settles an Rx subscriber once the core library answers a scope reply. Each outcome
 * logs an analytics event. On success it also accepts the scope request and then completes; on
 * failure it sends an Error.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.config.R;
import com.valvatia.sip.lib.civiccore.CallbackListener;
import com.valvatia.sip.util.Analytics;

public final class ScopeReplyCallback implements CallbackListener<Object> {
    final ScopeReplySubscribe onSubscribe;
    final rx.Subscriber subscriber;

    ScopeReplyCallback(ScopeReplySubscribe scopeReplySubscribe, rx.Subscriber ta) {
        this.onSubscribe = scopeReplySubscribe;
        this.subscriber = ta;
    }

    @Override
    public void onError(Object obj) {
        Analytics.Companion companion = Analytics.Companion;
        String string = this.onSubscribe.parent.manager.getContext().getString(R.string.event_authorise_scope_request_failure);
        companion.logSimpleEvent(string);
        // The object the library passes in is not forwarded; the subscriber always receives the
        // same fixed message.
        this.subscriber.onError(new Error("Error received from Civic core while replying scope request"));
    }

    @Override
    public void onSuccess(Object obj) {
        Analytics.Companion companion = Analytics.Companion;
        String string = this.onSubscribe.parent.manager.getContext().getString(R.string.event_authorise_scope_request_success);
        companion.logSimpleEvent(string);
        ScopeRequestHandler handler = this.onSubscribe.parent;
        // Acceptance runs before onCompleted, so downstream steps see the request already
        // accepted.
        CivicRepository.acceptScopeRequest(handler.manager, handler.verification);
        this.subscriber.onCompleted();
    }
}
