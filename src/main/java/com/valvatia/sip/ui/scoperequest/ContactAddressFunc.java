/*
 * Takes an address-captured event, records the address in the presenter's capture objects under
 * the personal-address key and passes the Address on, so a following step such as SaveAddressFunc
 * can persist it.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.event.AddressCaptured;
import com.valvatia.sip.repository.DataFieldKey;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

final class ContactAddressFunc<T, R> implements Func1 {
    final ScopeRequestPresenter presenter;

    @NotNull
    public Address call(AddressCaptured addressCaptured) {
        Address address = addressCaptured.getAddress();
        presenter.getCaptureObjects().put(DataFieldKey.CONTACT_PERSONAL_ADDRESS.getKey(), address);
        // Both the add and the remove of the required key run for each event, in this order.
        ScopeRequestPresenter.addRequiredKey(presenter, DataFieldKey.CONTACT_PERSONAL_ADDRESS.getKey());
        ScopeRequestPresenter.removeRequiredKey(presenter, DataFieldKey.CONTACT_PERSONAL_ADDRESS.getKey());
        return address;
    }

    @Override
    public Object call(Object value) {
        // Untyped bridge; a value that is not an AddressCaptured throws ClassCastException.
        return call((AddressCaptured) value);
    }

    ContactAddressFunc(ScopeRequestPresenter presenter) {
        super();
        this.presenter = presenter;
    }

}
