/*
 * Reports how far the user's contact identity is filled in: COMPLETED when both email and phone
 * number exist, EMPTY when neither does, and PARTIAL when exactly one does.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Email;
import com.valvatia.sip.data.model.PhoneNumber;

import java.util.concurrent.Callable;

final class CivicIdStateCallable implements Callable<CivicRepository.CivicIdState> {
  final CivicRepository api;

  CivicIdStateCallable(CivicRepository api) {
    this.api = api;
  }

  @org.jetbrains.annotations.NotNull
  public final CivicRepository.CivicIdState call() {
    Email email = api.getEmail();
    PhoneNumber phoneNumber = api.getPhoneNumber();
    // Each getter is read once, so the result reflects a single snapshot.
    return email != null && phoneNumber != null ? CivicRepository.CivicIdState.COMPLETED : (email == null && phoneNumber == null ? CivicRepository.CivicIdState.EMPTY : CivicRepository.CivicIdState.PARTIAL);
  }
}
