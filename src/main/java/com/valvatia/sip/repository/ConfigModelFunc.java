/*
 * Rx flatMap step that takes the string from the previous step and fetches the config through the
 * verification service, with user agent, version tag and the resolved Config URL.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.ConfigResponse;

final class ConfigModelFunc<T, R> implements rx.functions.Func1 {
  final CivicRepository api;

  ConfigModelFunc(CivicRepository api) {
    this.api = api;
  }

  public final rx.Observable<ConfigResponse> call(String it) {
    // The incoming string, such as the one FetchConfigCallable produces, is passed first, ahead of
    // the headers and URL.
    return api.getVerificationService().fetchFromUrl(it, api.getCommonUserAgent(), api.getAppVersionTag(), api.resolveUrl(EndpointPath.Config));
  }

  @Override
  public Object call(Object o) {
    return call((String) o);
  }
}
