/*
 * Turns an AddressCaptured event into a presenter capture. call casts the raw input, hands the
 * event's address to handleCapture as a CaptureObject, and emits Unit so later stages receive only
 * a signal.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.event.AddressCaptured;

import kotlin.Unit;

import rx.functions.Func1;

final class AddressCaptureMapper<T, R> implements Func1<T, R> {
    final VerificationPresenter presenter;

    public final void onAddressCaptured(AddressCaptured it) {
        presenter.handleCapture((CaptureObject) it.getAddress());
    }

    @Override
    public Object call(Object it) {
        // An input that is not an AddressCaptured fails here with ClassCastException before the
        // presenter is touched.
        onAddressCaptured((AddressCaptured) it);
        return Unit.INSTANCE;
    }

    AddressCaptureMapper(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
