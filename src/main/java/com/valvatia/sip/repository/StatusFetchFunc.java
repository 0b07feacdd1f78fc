/*
 * Rx step that waits for a Boolean signal and then switches to the verification map that
 * CivicRepository.getVerificationMapFor returns for the stored key.
 */
package com.valvatia.sip.repository;

import java.util.Map;

import rx.functions.Func1;
import rx.Observable;
import org.jetbrains.annotations.NotNull;

final class StatusFetchFunc<T, R> implements Func1 {
    final CivicRepository repository;
    final String key;

    @NotNull
    public final Observable<Map<String, Object>> call(Boolean success) {
        // The flag is not read; true and false lead to the same fetch.
        return CivicRepository.getVerificationMapFor(repository, key);
    }

    @Override
    public Object call(Object o) {
        return call((Boolean) o);
    }

    StatusFetchFunc(CivicRepository repository, String param) {
        this.repository = repository;
        this.key = param;
    }
}
