/*
 * Reads the review issues stored for one capture when call() runs, boxing the primitive capture id
 * into a Long because the database helper's getReviewIssues takes that type.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.ReviewIssue;

import java.util.List;
import java.util.concurrent.Callable;

final class CaptureVerificationsCallable implements Callable<List<ReviewIssue>> {
    final CivicRepository service;
    final long captureId;

    @Override
    public final List<ReviewIssue> call() {
        return this.service.getDbHelper().getReviewIssues(Long.valueOf(this.captureId));
    }

    CaptureVerificationsCallable(CivicRepository service, long captureId) {
        this.service = service;
        this.captureId = captureId;
    }
}
