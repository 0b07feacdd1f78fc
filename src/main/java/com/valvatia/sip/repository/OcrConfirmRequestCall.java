/*
 * Posts the user's OCR confirmation for one document to the UVService with no body and returns the
 * response string, logging a debug event first.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.util.DebugEventLogger;

import java.util.concurrent.Callable;

import kotlin.Pair;
import org.jetbrains.annotations.NotNull;

final class OcrConfirmRequestCall implements Callable {
    final CivicRepository repository;
    final String documentId;

    @Override
    @NotNull
    public final String call() {
        // Ocr Confirmation
        String path = "/" + EndpointPath.Documents.getPath() + "/" + documentId + "/userConfirmation";

        // The event is logged before the request, so it is recorded even if request throws.
        DebugEventLogger.Companion.logDebugEvent("OCRBug",
                new Pair<>("ocr_approved", "willGetAuthHeader"));

        return repository.request(ServiceType.UVService, path, HttpMethod.POST, null);
    }

    OcrConfirmRequestCall(CivicRepository repository, String documentId) {
        this.repository = repository;
        this.documentId = documentId;
    }
}
