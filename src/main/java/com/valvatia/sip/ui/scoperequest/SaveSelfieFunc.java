/*
 * Records a selfie in the presenter's capture objects under the live-image key, starts saving it
 * as a capture and emits the stored Capture for SelfieStoreAction.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.Selfie;
import com.valvatia.sip.repository.DataFieldKey;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

final class SaveSelfieFunc<T, R> implements Func1 {

    final ScopeRequestPresenter presenter;

    SaveSelfieFunc(ScopeRequestPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @NotNull
    public rx.Observable<Capture>
    call(Selfie it) {
        // The put happens before the async save starts, so the selfie is in captureObjects even if
        // the save later fails.
        this.presenter.getCaptureObjects().put(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey(), (CaptureObject) it);
        return presenter.getCaptureStore().createCaptureAsync((CaptureObject) it);
    }

    @Override
    public Object call(Object value) {
        // Untyped bridge; a value that is not a Selfie throws ClassCastException.
        return call((Selfie) value);
    }
}
