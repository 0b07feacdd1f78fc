/*
 * Last step of the generic capture stream: takes the membership result and calls refreshItems only
 * when it is true.
 */
package com.valvatia.sip.ui.verification;

import rx.functions.Action1;

/**
 * Draws the rows again when the capture belongs to this verification.
 */
final class GenericCaptureNextAction<T> implements Action1<Boolean> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Boolean it) {
        // Unboxing a null Boolean here throws NullPointerException.
        if (it) {
            presenter.refreshItems();
        }
    }

    GenericCaptureNextAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
