package com.valvatia.sip.ui.scoperequest;

import rx.functions.Action1;

/**
 * Calls the presenter's onComplete for every Unit emitted to it.
 */
final class OnCompleteAction<T> implements Action1<kotlin.Unit> {

    final ScopeRequestPresenter presenter;

    OnCompleteAction(ScopeRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(kotlin.Unit unit) {
        presenter.onComplete();
    }
}
