package com.valvatia.sip.ui.id;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-0 function that finishes the given activity and returns Unit.
 */
final class FinishActivityAction extends Lambda implements Function0 {
    final IdActivity activity;

    @Override
    public Object invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }

    public final void finishActivity() {
        activity.finish();
    }

    FinishActivityAction(IdActivity idActivity) {
        super(0);
        activity = idActivity;
    }
}
