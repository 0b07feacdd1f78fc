/*
 * Asks the repository for the string used to fetch the config, made for a GET on the Config path
 * of the UV service with no body.
 */
package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

final class FetchConfigCallable implements Callable<String> {
  final CivicRepository api;

  public final String call() {
    // a GET signs no request body
    return api.request(ServiceType.UVService, EndpointPath.Config.getPath(), HttpMethod.GET, null);
  }

  FetchConfigCallable(CivicRepository api) {
    this.api = api;
  }
}
