/*
 * Rx step that marks the incoming verification as VERIFIED by id through the repository's
 * updateVerificationStatus, passing true for both flags, and returns the resulting observable.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import rx.functions.Func1;
import rx.Observable;
import org.jetbrains.annotations.NotNull;

final class VerifiedServiceFunc<T, R> implements Func1 {
    final CivicRepository repository;

    @NotNull
    public final Observable<Verification> call(Verification it) {
        return this.repository.updateVerificationStatus(it.getId(), Verification.Status.VERIFIED, true, true);
    }

    @Override
    public Object call(Object o) {
        return call((Verification) o);
    }

    VerifiedServiceFunc(CivicRepository repository) {
        this.repository = repository;
    }
}
