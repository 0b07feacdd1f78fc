/*
 * Handles a failure to start the issues fix flow by logging the throwable with Timber first and
 * then showing a fixed message on the presenter's view.
 */
package com.valvatia.sip.ui.id;

import rx.functions.Action1;

final class IssuesFixErrorHandler<T> implements Action1<Throwable> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Throwable error) {
        timber.log.Timber.e(error);
        presenter.getView().showMessage("Error starting issues fix flow");
    }

    IssuesFixErrorHandler(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
