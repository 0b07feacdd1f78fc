/*
 * Wraps the repository's getCapturesMap for one capture id so the map is built only when call()
 * runs; the result comes back exactly as the repository produces it, keyed by string.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.CaptureObject;

import java.util.Map;
import java.util.concurrent.Callable;

final class CaptureMapCallable implements Callable<Map<String, ? extends CaptureObject>> {
    final CivicRepository service;
    final long captureId;

    @Override
    @org.jetbrains.annotations.NotNull
    public final Map<String, CaptureObject> call() {
        return this.service.getCapturesMap(this.captureId);
    }

    CaptureMapCallable(CivicRepository service, long captureId) {
        this.service = service;
        this.captureId = captureId;
    }
}
