/*
 * Saves an Address as a new capture through the presenter's capture store and emits the resulting
 * Capture, which AddressSavedAction then reacts to. Unlike SaveSelfieFunc it does not touch
 * captureObjects; ContactAddressFunc stores the address there earlier in the chain.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.CaptureObject;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

final class SaveAddressFunc<T, R> implements Func1 {

    final ScopeRequestPresenter presenter;

    @NotNull
    public rx.Observable<Capture>
    call(Address it) {
		return presenter.getCaptureStore().createCaptureAsync((CaptureObject) it);
    }

    @Override
    public Object call(Object value) {
        return call((Address) value);
    }

    SaveAddressFunc(ScopeRequestPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
