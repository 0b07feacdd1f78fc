package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.VerificationIssue;

import java.util.concurrent.Callable;

final class ReviewLoader implements Callable<VerificationIssue> {
    final CivicRepository manager;
    final VerificationIssue review;

    ReviewLoader(CivicRepository civicRepository, VerificationIssue verificationIssue) {
        this.manager = civicRepository;
        this.review = verificationIssue;
    }

    @Override
    public final VerificationIssue call() {
        return this.manager.getDbHelper().insertReviewIssue(this.review);
    }
}
