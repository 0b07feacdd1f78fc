/*
 * Maps each VerificationEvent to Unit, acting only on UPDATED events by storing the event's
 * verification in the owning presenter and then showing it; every other event type passes through
 * with no effect.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.event.VerificationEvent;

import kotlin.Unit;
import rx.functions.Func1;

final class UpdateEventHandler<T, R> implements Func1<T, R> {
    final VerificationPresenter owner;

    public final void call(VerificationEvent verificationEvent) {
        // Any type other than UPDATED is ignored, though the generic call still yields Unit.
        if (verificationEvent.getType() == VerificationEvent.Type.UPDATED) {
            Verification verification = verificationEvent.getVerification();
            // Stored before being shown, so the presenter already holds it when showVerification
            // runs.
            VerificationPresenter.storeVerification(this.owner, verification);
            this.owner.showVerification(verification);
        }
    }

    @Override
    public Object call(Object o) {
        // The cast throws ClassCastException if the stream carries anything other than a
        // VerificationEvent.
        call((VerificationEvent) o);
        return Unit.INSTANCE;
    }

    UpdateEventHandler(VerificationPresenter verificationPresenter) {
        this.owner = verificationPresenter;
    }
}
