/*
 * Reads the full list of stored verifications from the database helper when call() runs, with no
 * filtering, sorting or copying.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import java.util.List;
import java.util.concurrent.Callable;

final class VerificationListCallable implements Callable<List<Verification>> {
    final CivicRepository service;

    @Override
    public final List<Verification> call() {
        return this.service.getDbHelper().getVerifications();
    }

    VerificationListCallable(CivicRepository service) {
        this.service = service;
    }
}
