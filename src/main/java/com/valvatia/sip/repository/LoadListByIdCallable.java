/*
 * Defers reading the temporary capture records stored for an id until call runs, and returns the
 * database helper's list directly, without copying or filtering it.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.CaptureRecord;

import java.util.List;
import java.util.concurrent.Callable;

final class LoadListByIdCallable implements Callable<List<? extends CaptureRecord>> {
  final CivicRepository api;
  final long id;

  public final List<CaptureRecord> call() {
    return api.getDbHelper().getTempData(this.id);
  }

  LoadListByIdCallable(CivicRepository api, long id) {
    this.api = api;
    this.id = id;
  }
}
