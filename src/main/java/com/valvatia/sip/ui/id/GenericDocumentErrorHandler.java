/*
 * Handles failures while processing a generic document capture event. The presenter's view is
 * looked up at failure time, and the fixed message text identifies the generic document stream.
 */
package com.valvatia.sip.ui.id;

import rx.functions.Action1;

/**
 * Shows the message first, then forwards the error to Timber.e.
 */
final class GenericDocumentErrorHandler<T> implements Action1<Throwable> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Throwable error) {
        presenter.getView().showMessage("Error handling capture event for generic document");
        timber.log.Timber.e(error);
    }

    GenericDocumentErrorHandler(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
