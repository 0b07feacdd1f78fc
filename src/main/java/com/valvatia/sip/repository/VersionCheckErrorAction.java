/*
 * Shared error handler for the version check that logs a debug note and then the throwable as a
 * warning, without rethrowing it.
 */
package com.valvatia.sip.repository;

final class VersionCheckErrorAction<T> implements rx.functions.Action1<Throwable> {
  public static final VersionCheckErrorAction INSTANCE = new VersionCheckErrorAction();

  public final void call(Throwable it) {
    timber.log.Timber.d("ERROR version check", new Object[0]);
    timber.log.Timber.w(it);
  }
}
