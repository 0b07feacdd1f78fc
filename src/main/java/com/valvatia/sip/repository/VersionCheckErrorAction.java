package com.valvatia.sip.repository;

final class VersionCheckErrorAction<T> implements n.d.b_2<Throwable> {
  public static final VersionCheckErrorAction INSTANCE = new VersionCheckErrorAction();

  /**
   * Only logs the failure; the stored version prefs keep their earlier values.
   */
  public final void call(Throwable it) {
    o.a.c_2.a("ERROR version check", new Object[0]);
    o.a.c_2.e(it);
  }
}
