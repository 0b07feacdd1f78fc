/*
 * CivicCoreV8 calls exactly one of these per asynchronous reply, on its script thread.
 */
package com.valvatia.sip.lib.civiccore;

/**
 * Receives the outcome of an asynchronous core call (such as a scope request reply).
 */
public interface CallbackListener<T> {
    void onSuccess(T result);

    void onError(Object error);
}
