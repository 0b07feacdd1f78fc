/*
 * Identity map for message lists that returns the very same list object, so later steps share the
 * original rather than a copy.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

import java.util.List;

final class PassThroughListFunc<T, R> implements rx.functions.Func1 {
  public static final PassThroughListFunc INSTANCE = new PassThroughListFunc();

  public final List<Message> call(List<Message> message) {
    return message;
  }

  @Override
  public Object call(Object o) {
    return call((List) o);
  }
}
