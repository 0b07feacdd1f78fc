/*
 * Subscriber for each key the capture chain emits: it ignores the key and has the presenter
 * rebuild its rows from the maps that the earlier steps updated.
 */
package com.valvatia.sip.ui.verification;

import rx.functions.Action1;

/**
 * Draws the rows again with the captured address.
 */
final class AddressCaptureNextAction<T> implements Action1<String> {
    final VerificationPresenter presenter;

    @Override
    public final void call(String it) {
        presenter.refreshItems();
    }

    AddressCaptureNextAction(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
