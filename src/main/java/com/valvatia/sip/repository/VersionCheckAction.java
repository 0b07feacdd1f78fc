package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.RemoteDocument;
import com.valvatia.sip.event.CaptureReset;

final class VersionCheckAction<T> implements n.d.b_2<RemoteDocument> {
  final CivicRepository api;

  VersionCheckAction(CivicRepository api) {
    this.api = api;
  }

  /**
   * Stores both versions before publishing CaptureReset, so listeners that read prefs see the new
   * values.
   */
  public final void call(RemoteDocument it) {
    api.getPrefsHelper().setMinimumAndroidVersion(it.minimumAndroidVersion);
    api.getPrefsHelper().setLatestAndroidVersion(it.latestAndroidVersion);
    api.getBus().publish(new CaptureReset());
    o.a.c_2.a("DONE version check-> minimum: %s latest: %s", new Object[]{it.minimumAndroidVersion, it.latestAndroidVersion});
  }
}
