/*
 * Error handler for the address-capture stream: it logs the throwable through Timber, then asks
 * the presenter's current view to show a fixed error text.
 */
package com.valvatia.sip.ui.verification;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Shows that the captured address could not be used.
 */
final class AddressCaptureErrorAction<T> implements Action1<Throwable> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Throwable it) {
        Timber.e(it);
        presenter.getView().showError("Error handling capture event for address");
    }

    AddressCaptureErrorAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
