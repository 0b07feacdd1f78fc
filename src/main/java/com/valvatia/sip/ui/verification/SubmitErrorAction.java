/*
 * Error end of the submit chain: logs the throwable with the provider held in the shared
 * ObjectRef, then shows the failed state.
 */
package com.valvatia.sip.ui.verification;

import kotlin.jvm.internal.Ref;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * The verification could not be sent or followed: the verifying view shows the failed state.
 */
final class SubmitErrorAction implements Action1<Throwable> {
    final VerificationPresenter presenter;
    final Ref.ObjectRef provider;

    @Override
    public final void call(Throwable error) {
        // If the failure came before SubmitRefAction filled the ref, the provider is logged as
        // null.
        Timber.e(error, "Submitting to %s failed", provider.element);
        presenter.getView().showVerifyingFailed();
    }

    SubmitErrorAction(VerificationPresenter verificationPresenter, Ref.ObjectRef provider) {
        presenter = verificationPresenter;
        this.provider = provider;
    }
}
