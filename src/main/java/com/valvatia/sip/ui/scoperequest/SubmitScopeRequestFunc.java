/*
 * Saves the given scope request through the account repository together with the presenter's full
 * key set.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.ScopeRequest;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

final class SubmitScopeRequestFunc<T, R> implements Func1 {

    final ScopeRequestPresenter presenter;

    SubmitScopeRequestFunc(ScopeRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @NotNull
    public rx.Observable<ScopeRequest>
    call(ScopeRequest scopeRequest) {
        // allKeys is filled by LoadVerifiedDataFunc, so that stage has to run before submission
        // for the saved keys to include both required and selected ones.
        return presenter.getAccountRepository().saveScopeRequest(scopeRequest, ScopeRequestPresenter.getAllKeys(presenter));
    }

    @Override
    public Object call(Object value) {
        return call((ScopeRequest) value);
    }
}
