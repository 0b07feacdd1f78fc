/*
 * Takes the loaded verifications, keeps the first one as the presenter's verification and shows
 * the summary.
 */
package com.valvatia.sip.ui.scoperequest;

import java.util.List;

import com.valvatia.sip.data.model.Verification;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

final class SetVerificationsAction<T, R> implements Func1<T, R> {

    final ScopeRequestPresenter presenter;

    SetVerificationsAction(ScopeRequestPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void onVerificationsLoaded(List<Verification> verifications) {
        // An empty list changes nothing and shows no summary; any entries after the first are
        // ignored.
        if (!verifications.isEmpty()) {
            ScopeRequestPresenter.setVerifications(presenter, CollectionsKt.first(verifications));
            presenter.showSummary();
        }
    }

    @Override
    public Object call(Object value) {
        // Raw cast; a value that is not a List throws ClassCastException.
        List verifications = (List) value;
        this.onVerificationsLoaded(verifications);
        return kotlin.Unit.INSTANCE;
    }
}
