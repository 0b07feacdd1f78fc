/*
 * After a selfie capture is saved, stores it in the presenter's captures map under the live-image
 * key and returns Unit.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.repository.DataFieldKey;

import rx.functions.Func1;

final class SelfieStoreAction<T, R> implements Func1<T, R> {

    final ScopeRequestPresenter presenter;

    SelfieStoreAction(ScopeRequestPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void storeSelfie(Capture it) {
        // A later capture for the same key replaces the earlier one, since Map.put overwrites.
        presenter.getCaptures().put(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey(),it);
    }

    @Override
    public Object call(Object value) {
        Capture it = (Capture) value;
        this.storeSelfie(it);
        return kotlin.Unit.INSTANCE;
    }
}
