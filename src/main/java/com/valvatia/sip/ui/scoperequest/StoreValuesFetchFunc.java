/*
 * Turns the ID map's values into a set, so duplicates collapse, and saves it as the presenter's
 * document IDs while the map's keys are dropped. The observable it returns comes from the
 * repository lookup by scope request ID, not from the map.
 */
package com.valvatia.sip.ui.scoperequest;

import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Stores the document IDs and then fetches the documents of the current
 * scope request.
 */
final class StoreValuesFetchFunc<T, R> implements Func1 {

    final ScopeRequestPresenter presenter;

    StoreValuesFetchFunc(ScopeRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @NotNull
    public rx.Observable<Map<String, String>>
    call(Map<String, String> values) {
        ScopeRequestPresenter.setDocumentIds(presenter, CollectionsKt.toSet(values.values()));
        // Reads the scope request that BuildDocumentMapFunc stores on the presenter, so that step
        // must have run first.
        return presenter.getAccountRepository()
                .fetchDocumentsByScopeRequestId(ScopeRequestPresenter.getScopeRequest(presenter).getId());
    }

    @Override
    public Object call(Object value) {
        return call((Map) value);
    }
}
