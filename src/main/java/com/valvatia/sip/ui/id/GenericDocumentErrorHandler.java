package com.valvatia.sip.ui.id;

import rx.functions.Action1;

/**
 * Shows the message first, then forwards the error to o.a.c_2.b.
 */
final class GenericDocumentErrorHandler<T> implements Action1<Throwable> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Throwable error) {
        presenter.getView().showMessage("Error handling capture event for generic document");
        o.a.c_2.b(error);
    }

    GenericDocumentErrorHandler(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
