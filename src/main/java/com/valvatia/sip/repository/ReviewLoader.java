/*
 * Callable that inserts the given review issue through the database helper and returns the
 * helper's result. The ReviewIssue type here is the data-model class, not the enum of the same
 * name in this package.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.ReviewIssue;

import java.util.concurrent.Callable;

final class ReviewLoader implements Callable<ReviewIssue> {
    final CivicRepository manager;
    final ReviewIssue review;

    ReviewLoader(CivicRepository civicRepository, ReviewIssue verificationIssue) {
        this.manager = civicRepository;
        this.review = verificationIssue;
    }

    @Override
    public final ReviewIssue call() {
        return this.manager.getDbHelper().insertReviewIssue(this.review);
    }
}
