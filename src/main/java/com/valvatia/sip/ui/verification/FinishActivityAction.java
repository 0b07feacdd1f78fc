/*
 * A no-argument Kotlin function object that closes the held activity when invoked; invoke
 * delegates to finishActivity and returns Unit so it can go wherever a Function0 is expected.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {
    final VerificationActivity activity;

    FinishActivityAction(VerificationActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void finishActivity() {
        this.activity.finish();
    }

    @Override
    public Unit invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }
}
