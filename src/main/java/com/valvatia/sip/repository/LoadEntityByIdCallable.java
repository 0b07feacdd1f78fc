/*
 * Defers the database lookup of one Entity by id until call runs, and returns the helper's result
 * as it is.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Entity;

import java.util.concurrent.Callable;

final class LoadEntityByIdCallable implements Callable<Entity> {
  final CivicRepository api;
  final long id;

  public final Entity call() {
    return api.getDbHelper().getEntity(this.id);
  }

  LoadEntityByIdCallable(CivicRepository api, long id) {
    this.api = api;
    this.id = id;
  }
}
