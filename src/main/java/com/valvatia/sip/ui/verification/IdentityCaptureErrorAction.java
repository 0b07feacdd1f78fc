/*
 * Error end of the identity capture stream: logs the throwable with its stack trace through
 * Timber, then asks the presenter's view to show a fixed message about the identity document.
 */
package com.valvatia.sip.ui.verification;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Shows that the captured identity document could not be used.
 */
final class IdentityCaptureErrorAction<T> implements Action1<Throwable> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Throwable it) {
        Timber.e(it);
        presenter.getView().showError("Error handling capture event for identity document");
    }

    IdentityCaptureErrorAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
