/*
 * Wraps closing IdActivity as a no-argument Kotlin function: invoke calls finish on the held
 * activity and returns Unit.
 */
package com.valvatia.sip.ui.id;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {
    final IdActivity activity;

    @Override
    public Unit invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }

    public final void finishActivity() {
        activity.finish();
    }

    FinishActivityAction(IdActivity idActivity) {
        // Arity 0 tells Kotlin's Lambda base that this function takes no arguments.
        super(0);
        activity = idActivity;
    }
}
