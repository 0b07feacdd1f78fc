/*
 * A no-argument Kotlin function object that asks the activity's presenter to upload the collected
 * captures when invoked; invoke returns Unit so it fits any Function0 slot.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartVerificationAction extends Lambda<Unit> implements Function0<Unit> {
    final VerificationActivity activity;

    StartVerificationAction(VerificationActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void startVerification() {
        this.activity.getPresenter().uploadCaptures();
    }

    @Override
    public Unit invoke() {
        startVerification();
        return Unit.INSTANCE;
    }
}
