/*
 * Deferred retry that AuthorizeCompleteAction hands to the view; when the view invokes it,
 * authorization starts again on the parent's presenter.
 */
package com.valvatia.sip.ui.scoperequest;

/**
 * Will retry the authorization
 */
final class RetryAuthorizationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final AuthorizeCompleteAction parent;

    @Override
    public Object invoke() {
        this.retryAuthorization();
        return kotlin.Unit.INSTANCE;
    }

    public final void retryAuthorization() {
        // Goes through the parent's presenter field, so it always targets the same presenter as
        // the action that created it.
        ScopeRequestPresenter.authorize(this.parent.presenter);
    }

    RetryAuthorizationAction(AuthorizeCompleteAction parent) {
        super(0);
        this.parent = parent;
    }
}
