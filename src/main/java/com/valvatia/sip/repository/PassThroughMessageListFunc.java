/*
 * Stateless identity function, shared through INSTANCE, that returns the given message list
 * itself, with the same behaviour as PassThroughListFunc.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

import java.util.List;

final class PassThroughMessageListFunc<T, R> implements rx.functions.Func1 {
  public static final PassThroughMessageListFunc INSTANCE = new PassThroughMessageListFunc();

  public final List<Message> call(List<Message> it) {
    return it;
  }

  @Override
  public Object call(Object o) {
    return call((List) o);
  }
}
