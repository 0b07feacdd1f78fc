/*
 * Sends a POST with no body to the UVService for one document and hands back the response string
 * when call runs.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

final class AckRequestCall implements Callable {
    final CivicRepository repository;
    final String documentId;

    @Override
    @NotNull
    public final String call() {
        // For documentId "42" the path is "/Documents/42/ack"; the id is neither encoded nor
        // checked.
        String path = "/Documents/" + documentId + "/ack";

        return repository.request(ServiceType.UVService, path, HttpMethod.POST, null);
    }

    AckRequestCall(CivicRepository repository, String documentId) {
        this.repository = repository;
        this.documentId = documentId;
    }
}
