/*
 * Kotlin no-argument function that refreshes the activity's presenter when invoked.
 */
package com.valvatia.sip.ui.scoperequest;

final class PresenterCallAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ScopeRequestActivity activity;

    @Override
    public Object invoke() {
        this.refreshPresenter();
        return kotlin.Unit.INSTANCE;
    }

    public final void refreshPresenter() {
        // The presenter is looked up at invoke time, so the instance injected into the activity at
        // that moment is the one refreshed.
        this.activity.getPresenter().refresh();
    }

    PresenterCallAction(ScopeRequestActivity activity) {
        super(0);
        this.activity = activity;
    }
}
