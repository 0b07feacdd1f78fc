/*
 * Rx predicate that keeps only messages whose message type is the same constant as the one given
 * at construction; the raw call casts each element to Message.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

final class MessageTypeFilter<T, R> implements rx.functions.Func1 {
  final Message.MessageType type;

  MessageTypeFilter(Message.MessageType type) {
    this.type = type;
  }

  public final boolean matchesType(Message it) {
    return it.getMessageType() == type;
  }

  @Override
  public Object call(Object o) {
    return matchesType((Message) o);
  }
}
