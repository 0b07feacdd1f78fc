package com.valvatia.sip.repository;

import java.util.concurrent.Callable;

/**
 * Runs the config GET against the UV service when subscribed and returns the raw response string.
 */
final class FetchConfigCallable implements Callable<String> {
  final CivicRepository api;

  public final String call() {
    // mask 8 leaves the request body at its default value
    return CivicRepository.sendRequestWithDefaults(api, ServiceType.UVService, EndpointPath.Config.getPath(), HttpMethod.GET, null, 8, null);
  }

  FetchConfigCallable(CivicRepository api) {
    this.api = api;
  }
}
