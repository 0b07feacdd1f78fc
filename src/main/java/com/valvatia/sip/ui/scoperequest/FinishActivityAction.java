/*
 * Kotlin no-argument function that calls finish on the held ScopeRequestActivity and returns Unit.
 */
package com.valvatia.sip.ui.scoperequest;

final class FinishActivityAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ScopeRequestActivity activity;

    @Override
    public Object invoke() {
        this.finishActivity();
        return kotlin.Unit.INSTANCE;
    }

    public final void finishActivity() {
        this.activity.finish();
    }

    FinishActivityAction(ScopeRequestActivity activity) {
        // Zero is the arity reported to the Lambda base class.
        super(0);
        this.activity = activity;
    }
}
