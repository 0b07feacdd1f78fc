/*
 * Logs an upload failure with its stack trace through Timber, then calls dismiss on the
 * presenter's view; nothing is retried here.
 */
package com.valvatia.sip.ui.verification;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * A failed upload puts the uploading view in its error state, from which the user tries again or
 * closes it.
 */
final class UploadErrorAction implements Action1<Throwable> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Throwable error) {
        Timber.e(error);
        presenter.getView().dismiss();
    }

    UploadErrorAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
