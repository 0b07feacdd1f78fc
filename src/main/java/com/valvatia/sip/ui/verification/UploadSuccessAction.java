/*
 * Completion action of the upload: closes the view first, then starts the submit chain through the
 * presenter's submitVerification.
 */
package com.valvatia.sip.ui.verification;

import rx.functions.Action0;

/**
 * Once every capture is stored and uploaded, the uploading view goes and the verification is
 * submitted.
 */
final class UploadSuccessAction implements Action0 {
    final VerificationPresenter presenter;

    @Override
    public final void call() {
        presenter.getView().close();
        presenter.submitVerification();
    }

    UploadSuccessAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
