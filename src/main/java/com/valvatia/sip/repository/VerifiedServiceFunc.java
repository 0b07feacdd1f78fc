package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Verification;

import n.d.A;
import n.na;
import org.jetbrains.annotations.NotNull;

final class VerifiedServiceFunc<T, R> implements A {
    final CivicRepository repository;

    @NotNull
    public final na<Verification> call(Verification it) {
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
