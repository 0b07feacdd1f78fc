/*
 * First step of the address-capture chain: it takes the CaptureObject out of an AddressCaptured
 * event, stores it in the presenter's capture map and passes it on unchanged.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.event.AddressCaptured;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Keeps the captured address under its data key, replacing an earlier capture of that key.
 */
final class AddressCaptureMapFunc<T, R> implements Func1 {
    final VerificationPresenter presenter;

    @NotNull
    public final CaptureObject call(AddressCaptured it) {
        CaptureObject capture = it.getAddress();
        // Stored before returning, so the map already holds this capture when the later steps of
        // the chain run.
        presenter.getCaptureObjects().put(capture.getCaptureKey(), capture);
        return capture;
    }

    @Override
    public Object call(Object it) {
        // Casts the raw argument, so any other event type fails here with a ClassCastException.
        return call((AddressCaptured) it);
    }

    AddressCaptureMapFunc(VerificationPresenter verificationPresenter) {
        presenter = verificationPresenter;
    }
}
