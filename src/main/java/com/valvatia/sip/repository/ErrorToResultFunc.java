/*
 * Turns a failed verification request into either a result or a new exception, depending on the
 * first slot of a shared message array.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

final class ErrorToResultFunc<T, R> implements rx.functions.Func1<Throwable, CivicRepository.VerificationResult> {
    final String[] messages;

    @Override
    public final CivicRepository.VerificationResult call(Throwable err) {
        if (this.messages[0] != null) {
            String str = this.messages[0];
            // A stored message means the failure is tolerated: the request is reported as pending
            // manual review, with that message.
            return new CivicRepository.VerificationResult(str, Verification.Status.PENDING_MANUAL);
        }
        timber.log.Timber.e(err);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Error while running request for verification (");
        stringBuilder.append(err.getMessage());
        stringBuilder.append(')');
        // For example, a throwable with message "timeout" becomes "Error while running request for
        // verification (timeout)"; the original throwable is kept only in the log above.
        String message = stringBuilder.toString();
        throw new RuntimeException(message);
    }

    ErrorToResultFunc(String[] messages) {
        this.messages = messages;
    }
}
