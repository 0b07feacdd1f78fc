/*
 * Handles a failure to start the user review flow by logging the throwable with Timber first and
 * then showing a fixed message on the presenter's view.
 */
package com.valvatia.sip.ui.id;

import rx.functions.Action1;

final class UserReviewErrorHandler<T> implements Action1<Throwable> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Throwable error) {
        timber.log.Timber.e(error);
        presenter.getView().showMessage("Error starting user review flow");
    }

    UserReviewErrorHandler(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
