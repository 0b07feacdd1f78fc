package com.valvatia.sip.ui.id;

import rx.functions.Action1;
import timber.log.Timber;

final class ErrorAction<T> implements Action1<Throwable> {
    final VerificationPresenter owner;

    @Override
    public final void call(Throwable th) {
        // The logged message omits the throwable, which is handed on separately afterwards.
        this.owner.getLogger().error("Error handling verification event");
        Timber.e(th);
    }

    ErrorAction(VerificationPresenter verificationPresenter) {
        this.owner = verificationPresenter;
    }
}
