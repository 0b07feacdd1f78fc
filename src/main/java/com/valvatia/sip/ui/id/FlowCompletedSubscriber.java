/*
 * On each Boolean emission, whatever its value, reloads verifications, then captures, then calls
 * refreshData on the presenter, always in that order.
 */
package com.valvatia.sip.ui.id;

import rx.functions.Action1;

final class FlowCompletedSubscriber<T> implements Action1<Boolean> {
    final VerificationPresenter presenter;

    @Override
    public final void call(Boolean it) {
        presenter.loadVerifications();
        presenter.loadCaptures();
        presenter.refreshData();
    }

    FlowCompletedSubscriber(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
