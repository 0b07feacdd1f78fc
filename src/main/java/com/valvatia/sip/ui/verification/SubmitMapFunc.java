/*
 * Fourth submit step: ignores the Boolean it receives and reloads the verification record by the
 * current verification's id, making it the presenter's verification for SubmitSuccessAction.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.Verification;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * The verification as stored after the server's decision, kept on the presenter.
 */
final class SubmitMapFunc<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final Verification call(Boolean verified) {
        // Depends on SubmitCaptureAction having made the stored copy current, so the id is the one
        // from the server's reply.
        Verification decided = presenter.getDataManager().getVerificationRecord(presenter.getVerification().getVerificationId());
        presenter.setVerification(decided);
        return decided;
    }

    @Override
    public Object call(Object it) {
        return call((Boolean) it);
    }

    SubmitMapFunc(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
