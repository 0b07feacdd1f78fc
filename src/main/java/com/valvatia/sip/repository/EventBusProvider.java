/*
 * Dagger factory for EventBus, kept as one static instance. Calls to get, createEventBus and
 * newEventBus each build a fresh EventBus.
 */
package com.valvatia.sip.repository;

public final class EventBusProvider implements dagger.internal.Factory<EventBus> {
    private static final EventBusProvider INSTANCE = new EventBusProvider();

    public static EventBusProvider getInstance() {
        return INSTANCE;
    }

    public static EventBus createEventBus() {
        return new EventBus();
    }

    public static EventBus newEventBus() {
        return new EventBus();
    }

    @Override
    public EventBus get() {
        return newEventBus();
    }
}
