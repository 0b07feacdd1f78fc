/*
 * Defers loading every stored message from the database helper until call runs, and returns the
 * helper's list unchanged.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

import java.util.List;
import java.util.concurrent.Callable;

final class LoadMessagesCallable implements Callable<List<? extends Message>> {
  final CivicRepository api;

  public final List<Message> call() {
    return api.getDbHelper().getMessages();
  }

  LoadMessagesCallable(CivicRepository api) {
    this.api = api;
  }
}
