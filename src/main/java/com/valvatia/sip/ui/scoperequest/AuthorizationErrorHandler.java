/*
 * Handles an authorization failure by logging it, showing the error text on the view and clearing
 * the presenter's authorizing flag.
 */
package com.valvatia.sip.ui.scoperequest;

import rx.functions.Action1;

final class AuthorizationErrorHandler<T> implements Action1<Throwable> {

    final ScopeRequestPresenter presenter;

    AuthorizationErrorHandler(ScopeRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable t) {
        timber.log.Timber.e(t);
        // String concatenation prints "null" inside the parentheses when the throwable has no
        // message.
        presenter.getView().showLink("Error authorizing the scope request (" + t.getMessage() + ")");
        ScopeRequestPresenter.setAuthorizing(presenter, false);
    }
}
