/*
 * Defers saving a review issue through the database helper until call runs, and returns whatever
 * the save returns rather than the object passed in.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.ReviewIssue;

import java.util.concurrent.Callable;

final class SaveRecordCallable implements Callable<ReviewIssue> {
  final CivicRepository api;
  final ReviewIssue update;

  public final ReviewIssue call() {
    return api.getDbHelper().saveReviewIssue(update);
  }

  SaveRecordCallable(CivicRepository api, ReviewIssue update) {
    this.api = api;
    this.update = update;
  }
}
