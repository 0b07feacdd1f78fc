/*
 * Rx mapping function that turns a poll response map into a pair: the stored verification and its
 * handled result, in the Pair form TempDataCommitter takes. It looks the verification up by its
 * string id, loads its captures by numeric id, then hands everything to the repository's response
 * handler.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.util.DebugEventLogger;

import java.util.Map;

final class VerificationPoller<T, R> implements rx.functions.Func1 {
    final CivicRepository manager;
    final String verificationId;

    VerificationPoller(CivicRepository civicRepository, String str) {
        this.manager = civicRepository;
        this.verificationId = str;
    }

    public final kotlin.Pair<Verification, CivicRepository.VerificationResult> call(Map<String, ? extends Object> map) {
        DebugEventLogger.Companion.logDebugEvent("OCRBug", new kotlin.Pair("ocr_approved", "didPollVerification"));
        Verification verification = manager.getDbHelper().getVerificationById(verificationId);
        // A missing verification or a missing id throws Error rather than a checked exception,
        // which fails the stream.
        if (verification == null) {
            throw new Error("Verification with id(" + verificationId + ") not found");
        }
        Long id = verification.getId();
        if (id == null) {
            throw new Error("Verification missing id");
        }
        long longValue = id.longValue();
        DebugEventLogger.Companion.logDebugEvent("OCRBug", new kotlin.Pair("ocr_approved", "willGetVerificationCapture"));
        // Captures are keyed by the numeric database id, not by the string verificationId used for
        // the lookup above.
        Map<String, CaptureObject> capturesMap = manager.getCapturesMap(longValue);
        DebugEventLogger.Companion.logDebugEvent("OCRBug", new kotlin.Pair("ocr_approved", "willHandleVerification"));
        CivicRepository civicRepository = manager;
        // The verification is kept as the pair's first element so later steps can reach its id
        // without another lookup.
        return new kotlin.Pair<>(verification, civicRepository.handleVerificationResponse(map, verification.getServiceIdentifier(), capturesMap, false, true));
    }

    @Override
    public Object call(Object o) {
        return call((Map) o);
    }
}
