/*
 * Runs when authorization completes and either defers a retry until the view signals completion or
 * authorizes again at once; in both cases it clears the authorizing flag.
 */
package com.valvatia.sip.ui.scoperequest;

import rx.functions.Action0;

final class AuthorizeCompleteAction implements Action0 {

    final ScopeRequestPresenter presenter;

    final boolean shouldRetry;

    AuthorizeCompleteAction(ScopeRequestPresenter presenter,
                            boolean shouldRetry) {
        this.presenter = presenter;
        this.shouldRetry = shouldRetry;
    }

    @Override
    public final void call() {
        // With shouldRetry, RetryAuthorizationAction is handed to the view, which decides when
        // authorize runs.
        if (shouldRetry) {
            ((ScopeRequestView) presenter.getView()).runOnComplete((kotlin.jvm.functions.Function0) new RetryAuthorizationAction(this));
        } else {
            ScopeRequestPresenter.authorize(presenter);
        }
        // Runs right away in both branches, so the flag is already false before any deferred retry
        // fires.
        ScopeRequestPresenter.setAuthorizing(presenter, false);
    }
}
