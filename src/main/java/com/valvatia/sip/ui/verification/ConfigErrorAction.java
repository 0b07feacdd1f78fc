/*
 * Final error handler for the loading chain: it logs the throwable, then passes its message to the
 * view's showNotice, even when getMessage returns null.
 */
package com.valvatia.sip.ui.verification;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * The verification could not be loaded: its message is shown in a dialog that closes the screen.
 */
final class ConfigErrorAction implements Action1<Throwable> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Throwable error) {
        Timber.e(error);
        presenter.getView().showNotice(error.getMessage());
    }

    ConfigErrorAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
