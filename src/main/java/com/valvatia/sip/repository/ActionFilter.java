/*
 * Rx predicate that keeps only messages whose action is the same constant as the one given at
 * construction.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

final class ActionFilter<T, R> implements rx.functions.Func1 {
  final Message.Action action;

  ActionFilter(Message.Action action) {
    this.action = action;
  }

  public final boolean matchesAction(Message it) {
    return it.getAction() == action;
  }

  @Override
  public Object call(Object o) {
    // The raw call casts each element, so a non-Message element throws ClassCastException.
    return matchesAction((Message) o);
  }
}
