/*
 * Starts the scope-request chain: it records the request on the presenter, marks the generic
 * document ID as required, gathers every identifier the request needs and fetches the matching
 * documents. The request it stores is what StoreValuesFetchFunc later reads through
 * getScopeRequest.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.response.Service;
import com.valvatia.sip.repository.DataFieldKey;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Uses the scope request to build a map of DataFields
 * to document IDs.
 */
final class BuildDocumentMapFunc<T, R> implements Func1 {

    final ScopeRequestPresenter presenter;

    BuildDocumentMapFunc(ScopeRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @NotNull
    public rx.Observable<Map<String, String>>
    call(ScopeRequest scopeRequest) {
        // Stored first so later stages in the chain can read the same request from the presenter.
        ScopeRequestPresenter.setScopeRequest(presenter, scopeRequest);
        // LinkedHashSet drops duplicates but keeps first-seen order; for services needing [a, b]
        // and [b, c] plus resolved keys [c, d], the list sent is [a, b, c, d].
        final Set<String> ids = new LinkedHashSet<>();
        ScopeRequestPresenter.addRequiredKeys(presenter, SetsKt.setOf(
                DataFieldKey.DOCUMENTS_GENERIC_ID.getKey()
        ));
        for (Map.Entry<String, Service> service : scopeRequest.getServices().entrySet()) {
            ids.addAll(service.getValue().getRequiredIdentifiers());
        }
        // Keys from the field resolver for this request id are added after all service
        // identifiers.
        ids.addAll(presenter.getFieldResolver()
                .resolveKeys(scopeRequest.getId()));
        return presenter.getAccountRepository()
                .fetchDocumentsById(CollectionsKt.toMutableList(ids));
    }

    @Override
    public Object call(Object value) {
        return call((ScopeRequest) value);
    }
}
