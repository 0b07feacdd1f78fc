/*
 * Reacts to each Unit signal, the type the capture mappers emit, by asking the presenter to
 * refreshData. The value itself is not read.
 */
package com.valvatia.sip.ui.id;

import kotlin.Unit;

import rx.functions.Action1;

final class IdentityRefreshSubscriber<T> implements Action1<Unit> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Unit it) {
        presenter.refreshData();
    }

    IdentityRefreshSubscriber(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
