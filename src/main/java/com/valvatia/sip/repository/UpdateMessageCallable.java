/*
 * Defers saving a message through the database helper until call runs, and returns the helper's
 * result rather than the message passed in.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

import java.util.concurrent.Callable;

final class UpdateMessageCallable implements Callable<Message> {
  final CivicRepository api;
  final Message message;

  public final Message call() {
    return api.getDbHelper().saveMessage(message);
  }

  UpdateMessageCallable(CivicRepository api, Message message) {
    this.api = api;
    this.message = message;
  }
}
