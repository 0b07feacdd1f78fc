/*
 * Callback that asks the owning VerificationPresenter to refresh each time a Unit arrives.
 */
package com.valvatia.sip.ui.id;

import kotlin.Unit;
import rx.functions.Action1;

final class CompletionAction<T> implements Action1<Unit> {
    final VerificationPresenter owner;

    @Override
    public final void call(Unit unit) {
        // The Unit carries no data, so it is ignored.
        VerificationPresenter.refresh(this.owner);
    }

    CompletionAction(VerificationPresenter verificationPresenter) {
        this.owner = verificationPresenter;
    }
}
