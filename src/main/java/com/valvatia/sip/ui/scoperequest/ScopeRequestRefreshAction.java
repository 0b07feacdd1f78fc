/*
 * Ends a refresh by calling the presenter's onRefreshComplete for each emitted Boolean.
 */
package com.valvatia.sip.ui.scoperequest;

import org.jetbrains.annotations.Nullable;

import rx.functions.Action1;

final class ScopeRequestRefreshAction<T> implements Action1<Boolean> {

    final ScopeRequestPresenter presenter;

    ScopeRequestRefreshAction(ScopeRequestPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void call(@Nullable Boolean it) {
        presenter.onRefreshComplete();
    }
}
