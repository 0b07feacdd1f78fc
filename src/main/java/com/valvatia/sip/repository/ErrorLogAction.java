/*
 * Error callback that reports the message held in the first slot of a shared array and ignores the
 * throwable itself; when that slot is null nothing is reported.
 */
package com.valvatia.sip.repository;

final class ErrorLogAction<T> implements rx.functions.Action1<Throwable> {
    final CivicRepository service;
    /**
     * Single-slot holder read at call time, so a value written into it after construction is still
     * seen.
     */
    final String[] fallbackMessages;

    @Override
    public final void call(Throwable throwable) {
        if (this.fallbackMessages[0] != null) {
            CivicRepository civicRepository = this.service;
            String str = this.fallbackMessages[0];
            civicRepository.reportError(str);
        }
    }

    ErrorLogAction(CivicRepository service, String[] fallbackMessages) {
        this.service = service;
        this.fallbackMessages = fallbackMessages;
    }
}
