/*
 * Rx map step that copies the terms version, terms URL and support URL from a fetched config into
 * preferences, marks legal consent as required when an app update is required, and passes the
 * response on unchanged.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.ConfigResponse;
import com.valvatia.sip.util.AppVersionUtils;

final class ApplyProfileAction<T, R> implements rx.functions.Func1 {
  final CivicRepository api;

  ApplyProfileAction(CivicRepository api) {
    this.api = api;
  }

  public final ConfigResponse call(ConfigResponse it) {
    api.getPrefsHelper().setTermsVersion(it.getConfig().getTerms().getVersion());
    api.getPrefsHelper().setTermsUrl(it.getConfig().getTerms().getUrl());
    api.getPrefsHelper().setSupportUrl(it.getConfig().getSupportUrl());
    // The flag is only ever set to true here; SaveVerificationAction clears it once consent is
    // stored.
    if (AppVersionUtils.isUpdateRequired(it.getConfig())) {
      api.getPrefsHelper().setLegalConsentRequired(true);
    }
    return it;
  }

  @Override
  public Object call(Object o) {
    return call((ConfigResponse) o);
  }
}
