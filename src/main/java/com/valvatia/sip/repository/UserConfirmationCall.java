/*
 * Posts a user confirmation for one document to the UVService with no request body and returns the
 * response string once call runs.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

final class UserConfirmationCall implements Callable {
    final CivicRepository repository;
    final String documentId;

    @Override
    @NotNull
    public final String call() {
        // Ocr Confirmation
        String path = "/" + EndpointPath.Documents.getPath() + "/" + documentId + "/userConfirmation";

        // For document id "42" the path is "/Documents/42/userConfirmation".
        return repository.request(ServiceType.UVService, path, HttpMethod.POST, null);
    }

    UserConfirmationCall(CivicRepository repository, String documentId) {
        this.repository = repository;
        this.documentId = documentId;
    }
}
