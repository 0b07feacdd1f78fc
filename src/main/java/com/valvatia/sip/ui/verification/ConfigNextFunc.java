/*
 * Step of the loading chain that takes the Unit signal, has the presenter load the contact
 * captures, and passes Unit on. The next step runs only after that load has returned.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Adds the user's verified e-mail and phone number to the captures.
 */
final class ConfigNextFunc<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Unit call(Unit it) {
        presenter.loadContactCaptures();
        return Unit.INSTANCE;
    }

    @Override
    public Object call(Object it) {
        return call((Unit) it);
    }

    ConfigNextFunc(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
