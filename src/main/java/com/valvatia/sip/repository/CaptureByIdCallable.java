/*
 * Finds one stored capture by id and turns it into a CaptureObject, doing the database read only
 * when call() runs. The store supplies both the capture list and the conversion, so call() depends
 * on nothing else.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.CaptureObject;

import java.util.List;
import java.util.concurrent.Callable;

final class CaptureByIdCallable implements Callable<CaptureObject> {
    final CaptureStoreImpl store;
    final long captureId;

    @Override
    @org.jetbrains.annotations.NotNull
    public final CaptureObject call() {
        List<Capture> captures = this.store.getDbHelper().getCaptures();
        Capture match = null;
        // Linear scan of every capture; the first one with an equal id wins, and captures with a
        // null id are skipped.
        for (Capture candidate : captures) {
            Long id = candidate.getId();
            if (id != null && id.longValue() == this.captureId) {
                match = candidate;
                break;
            }
        }
        if (match == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("CaptureDb with id ");
            stringBuilder.append(this.captureId);
            stringBuilder.append(" doesn't exist");
            // This is an Error, not an Exception, so handlers that catch only Exception let it
            // pass.
            throw new Error(stringBuilder.toString());
        }
        return this.store.toCaptureObject(match);
    }

    CaptureByIdCallable(CaptureStoreImpl store, long captureId) {
        this.store = store;
        this.captureId = captureId;
    }
}
