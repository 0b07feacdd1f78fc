/*
 * Defers saving a verification through the database helper until call runs; unlike
 * ApplyStatusFunc, it changes no fields and publishes no event.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import java.util.concurrent.Callable;

final class UpdateVerificationCallable implements Callable<Verification> {
  final CivicRepository api;
  final Verification verification;

  public final Verification call() {
    return api.getDbHelper().saveVerification(verification);
  }

  UpdateVerificationCallable(CivicRepository api, Verification verification) {
    this.api = api;
    this.verification = verification;
  }
}
