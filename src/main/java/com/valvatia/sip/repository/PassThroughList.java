/*
 * Identity mapping for RxJava chains: the message list it receives is returned as the same object,
 * unchanged; one stateless INSTANCE is shared.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

import java.util.List;

final class PassThroughList<T, R> implements rx.functions.Func1 {

    public static final PassThroughList INSTANCE = new PassThroughList<>();

    PassThroughList() {
    }

    @Override
    public Object call(Object value) {
        return call((List) value);
    }

    public final List<Message> call(List<Message> messages) {
        return messages;
    }
}
