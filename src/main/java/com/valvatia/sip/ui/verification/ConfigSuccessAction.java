/*
 * Success handler of the loading chain: it ignores the Unit value and only calls initialize on the
 * presenter.
 */
package com.valvatia.sip.ui.verification;

import kotlin.Unit;

import rx.functions.Action1;

/**
 * The verification, its captures and issues are loaded: the presenter starts listening for
 * captures and draws the screen.
 */
final class ConfigSuccessAction implements Action1<Unit> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Unit it) {
        presenter.initialize();
    }

    ConfigSuccessAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
