package com.valvatia.sip.ui.id;

import n.d.b_2;
import o.a.c_2;

final class ErrorAction<T> implements b_2<Throwable> {
    final VerificationPresenter owner;

    @Override
    public final void call(Throwable th) {
        // The logged message omits the throwable, which is handed on separately afterwards.
        this.owner.getLogger().error("Error handling verification event");
        c_2.b(th);
    }

    ErrorAction(VerificationPresenter verificationPresenter) {
        this.owner = verificationPresenter;
    }
}
