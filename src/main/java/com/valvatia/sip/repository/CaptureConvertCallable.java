/*
 * Defers turning a CaptureObject into a Capture until call() runs, handing the whole conversion to
 * the store's createCapture; the store and the object are fixed at construction.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.CaptureObject;

import java.util.concurrent.Callable;

final class CaptureConvertCallable implements Callable<Capture> {
    final CaptureStoreImpl store;
    final CaptureObject capture;

    @Override
    @org.jetbrains.annotations.NotNull
    public final Capture call() {
        return this.store.createCapture(this.capture);
    }

    CaptureConvertCallable(CaptureStoreImpl store, CaptureObject capture) {
        this.store = store;
        this.capture = capture;
    }
}
