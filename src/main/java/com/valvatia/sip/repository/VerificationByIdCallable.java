/*
 * Finds one stored verification by its numeric id, scanning the whole verification list when
 * call() runs.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import java.util.List;
import java.util.concurrent.Callable;

final class VerificationByIdCallable implements Callable<Verification> {
    final CivicRepository service;
    final long verificationId;

    @Override
    @org.jetbrains.annotations.NotNull
    public final Verification call() {
        List<Verification> verifications = this.service.getDbHelper().getVerifications();
        Verification verification = null;
        // The first verification with an equal id is taken; those whose id is null never match.
        for (Verification candidate : verifications) {
            Long id = candidate.getId();
            if (id != null && id.longValue() == this.verificationId) {
                verification = candidate;
                break;
            }
        }
        if (verification != null) {
            return verification;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Unable to find verification with id ");
        stringBuilder.append(this.verificationId);
        // Failure is an Error carrying the id, for example "Unable to find verification with id
        // 7", so it bypasses handlers that catch only Exception.
        throw new Error(stringBuilder.toString());
    }

    VerificationByIdCallable(CivicRepository service, long verificationId) {
        this.service = service;
        this.verificationId = verificationId;
    }
}
