/*
 * Handles a fetched remote document: it stores the minimum and latest Android versions in
 * preferences, then publishes CaptureReset on the bus and logs both values at debug level.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.RemoteDocument;
import com.valvatia.sip.event.CaptureReset;

final class VersionCheckAction<T> implements rx.functions.Action1<RemoteDocument> {
  final CivicRepository api;

  VersionCheckAction(CivicRepository api) {
    this.api = api;
  }

  public final void call(RemoteDocument it) {
    api.getPrefsHelper().setMinimumAndroidVersion(it.minimumAndroidVersion);
    api.getPrefsHelper().setLatestAndroidVersion(it.latestAndroidVersion);
    // Published only after both versions are stored, so listeners see the updated preferences.
    api.getBus().publish(new CaptureReset());
    timber.log.Timber.d("DONE version check-> minimum: %s latest: %s", new Object[]{it.minimumAndroidVersion, it.latestAndroidVersion});
  }
}
