/*
 * Rx map step that copies a verification with a new status and verified flag, saves the copy
 * through the database helper, and, when asked, publishes an UPDATED event carrying the saved
 * result. The object returned by the save, not the local copy, is what flows downstream.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.event.VerificationEvent;

final class ApplyStatusFunc<T, R> implements rx.functions.Func1 {
  final CivicRepository api;
  final Verification.Status status;
  final boolean verified;
  final boolean notify;

  ApplyStatusFunc(CivicRepository api, Verification.Status status, boolean verified, boolean notify) {
    this.api = api;
    this.status = status;
    this.verified = verified;
    this.notify = notify;
  }

  public final Verification call(Verification verification) {
    // mask 487 keeps every field except status and verified
    Verification updatedVerification = Verification.copyWithDefaults(verification, null, null, null, this.status, this.verified, null, null, null, null, 487, null);
    // Reassigned so both the event and the caller get whatever the save returns.
    updatedVerification = api.getDbHelper().saveVerification(updatedVerification);
    // When notify is false the save still happens; only the event is skipped.
    if (this.notify) {
      EventBus bus = api.getBus();
      bus.publish(new VerificationEvent(VerificationEvent.Type.UPDATED, updatedVerification));
    }

    return updatedVerification;
  }

  @Override
  public Object call(Object o) {
    return call((Verification) o);
  }
}
