/*
 * Kotlin no-argument function that finishes the given ScopeRequestActivity when invoked.
 */
package com.valvatia.sip.ui.scoperequest;

final class CloseActivityAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ScopeRequestActivity activity;

    @Override
    public Object invoke() {
        this.finishActivity();
        // Function0 must return a value, so Unit is returned after finishing.
        return kotlin.Unit.INSTANCE;
    }

    public final void finishActivity() {
        this.activity.finish();
    }

    CloseActivityAction(ScopeRequestActivity activity) {
        // Arity 0 tells the Lambda base class that this function takes no arguments.
        super(0);
        this.activity = activity;
    }
}
