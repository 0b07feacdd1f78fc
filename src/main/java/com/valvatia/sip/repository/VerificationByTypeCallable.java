/*
 * Looks up a stored verification by a type string, which goes straight to the database helper's
 * findVerification when call() runs; the result is returned unchanged.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import java.util.concurrent.Callable;

final class VerificationByTypeCallable implements Callable<Verification> {
    final CivicRepository service;
    final String type;

    @Override
    public final Verification call() {
        return this.service.getDbHelper().findVerification(this.type);
    }

    VerificationByTypeCallable(CivicRepository service, String type) {
        this.service = service;
        this.type = type;
    }
}
