/*
 * Defers building the ScopeRequest for an id until call runs, delegating to the repository's
 * static helper, which is handed the repository instance explicitly.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.ScopeRequest;

import java.util.concurrent.Callable;

final class LoadRecordByIdCallable implements Callable<ScopeRequest> {
  final CivicRepository api;
  final long id;

  LoadRecordByIdCallable(CivicRepository api, long id) {
    this.api = api;
    this.id = id;
  }

  @org.jetbrains.annotations.NotNull
  public final ScopeRequest call() {
    return CivicRepository.getScopeRequestFor(this.api, this.id);
  }
}
