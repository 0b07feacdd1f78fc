/*
 * Success end of the submit chain: logs the service, the final status and the last-update date
 * that SubmitRefAction noted, then chooses the view call from the status.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.response.Service;

import java.util.Date;

import kotlin.jvm.internal.Ref;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Shows the server's decision on the verifying view: done when verified, the manual-review notice
 * while a person checks it, the review of what was read when the user is asked for it, and the
 * failed state otherwise.
 */
final class SubmitSuccessAction implements Action1<Verification> {
    final VerificationPresenter presenter;
    final Ref.ObjectRef provider;
    final Ref.ObjectRef creationDate;

    @Override
    public final void call(Verification verification) {
        // Relies on SubmitRefAction having set provider; if it is still null, the service calls
        // below throw NullPointerException.
        Service service = (Service) provider.element;
        Timber.i("%s verification %s since %s", service.getServiceIdentifier(), verification.getStatus(), (Date) creationDate.element);
        // Statuses are compared by identity in this order; any status other than the three named
        // ends in the failed state.
        if (verification.getStatus() == Verification.Status.VERIFIED) {
            presenter.getView().showVerifyingDone(service.getServiceIdentifier());
        } else if (verification.getStatus() == Verification.Status.PENDING_MANUAL) {
            presenter.getView().showManualReview();
        } else if (verification.getStatus() == Verification.Status.USER_REVIEW) {
            // Opens the details for the first capture key, so the key list must not be empty here,
            // else get(0) throws IndexOutOfBoundsException.
            presenter.getView().showDetails(presenter.getCaptureKeys().get(0), verification.getVerificationId());
        } else {
            presenter.getView().showVerifyingFailed();
        }
    }

    SubmitSuccessAction(VerificationPresenter verificationPresenter, Ref.ObjectRef provider, Ref.ObjectRef creationDate) {
        presenter = verificationPresenter;
        this.provider = provider;
        this.creationDate = creationDate;
    }
}
