/*
 * Defers a database query for the data fields that match the given identifiers within the platform
 * scope, the scope StoreCertificatesFunc uses for certified data items.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.DataField;

import java.util.List;
import java.util.concurrent.Callable;

final class PlatformScopeCallable implements Callable<List<? extends DataField>> {
  final CivicRepository api;
  final String[] identifiers;

  public final List<DataField> call() {
    return api.getDbHelper().getDataFields(this.identifiers, ScopeType.PLATFORM.getScope());
  }

  PlatformScopeCallable(CivicRepository api, String[] identifiers) {
    this.api = api;
    this.identifiers = identifiers;
  }
}
