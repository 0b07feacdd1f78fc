/*
 * Looks up a stored verification by its code through the database helper's findVerification when
 * call() runs, returning whatever that lookup yields.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import java.util.concurrent.Callable;

final class VerificationByCodeCallable implements Callable<Verification> {
    final CivicRepository service;
    final String code;

    @Override
    public final Verification call() {
        return this.service.getDbHelper().findVerification(this.code);
    }

    VerificationByCodeCallable(CivicRepository service, String code) {
        this.service = service;
        this.code = code;
    }
}
