/*
 * Looks up a named service in the repository's services model when call runs. A missing name
 * throws an Error, not an Exception, naming the service, so the method never returns null.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.Service;

import java.util.concurrent.Callable;

final class ServiceLookupCallable implements Callable<Service> {
  final CivicRepository api;
  final String name;

  ServiceLookupCallable(CivicRepository api, String name) {
    this.api = api;
    this.name = name;
  }

  @org.jetbrains.annotations.NotNull
  public final Service call() {
    Service it = (Service)api.getServicesModel().getServices().get(this.name);
    if (it == null) {
      throw new Error("Service " + this.name + " not found in services model");
    } else {
      return it;
    }
  }
}
