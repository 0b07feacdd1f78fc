/*
 * Reports a failure while handling an identity document capture event: it shows a fixed message on
 * the presenter's current view and then logs the throwable with Timber.
 */
package com.valvatia.sip.ui.id;

import rx.functions.Action1;

final class IdentityDocumentErrorHandler<T> implements Action1<Throwable> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Throwable error) {
        presenter.getView().showMessage("Error handling capture event for identity document");
        timber.log.Timber.e(error);
    }

    IdentityDocumentErrorHandler(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
