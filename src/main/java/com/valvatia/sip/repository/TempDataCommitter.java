/*
 * Rx mapping function that takes a verification paired with its result. It deletes that
 * verification's temp data from the database and returns whether the result status is VERIFIED.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.util.DebugEventLogger;

import java.util.List;

final class TempDataCommitter<T, R> implements rx.functions.Func1<T, R> {
    final CivicRepository manager;

    TempDataCommitter(CivicRepository civicRepository) {
        this.manager = civicRepository;
    }

    public final boolean commitVerification(kotlin.Pair<Verification, CivicRepository.VerificationResult> e) {
        Verification verification = e.getFirst();
        CivicRepository.VerificationResult result = e.getSecond();
        // The debug events mark each step of the temp-data removal, so the log shows how far this
        // step got.
        DebugEventLogger.Companion.logDebugEvent("OCRBug", new kotlin.Pair("ocr_approved", "willGetTempData"));
        List<CaptureRecord> tempData = this.manager.getDbHelper().getTempData(verification.getId());
        DebugEventLogger.Companion.logDebugEvent("OCRBug", new kotlin.Pair("ocr_approved", "didGetTempData"));
        this.manager.getDbHelper().deleteTempData(tempData);
        DebugEventLogger.Companion.logDebugEvent("OCRBug", new kotlin.Pair("ocr_approved", "deletedTempData"));
        // Temp data is deleted whatever the status, so a result that is not verified still loses
        // it and yields false.
        return result.getStatus() == Verification.Status.VERIFIED;
    }

    @Override
    public Object call(Object o) {
        return commitVerification((kotlin.Pair) o);
    }
}
