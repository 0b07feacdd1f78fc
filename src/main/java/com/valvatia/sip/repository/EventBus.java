package com.valvatia.sip.repository;

@h.b.f_2
public class EventBus {
    /**
     * publish, asObservable and ofType all use this one field; each instance has its own.
     */
    private final n.k.i_2<Object, Object> subject = new n.k.h_2<>(n.k.e_2.aa());

    @h.b.a_2
    public EventBus() {
    }

    public void publish(Object event) {
        this.subject.onNext(event);
    }

    public n.na<Object> asObservable() {
        return this.subject;
    }

    public <T> n.na<T> ofType(Class<T> eventType) {
        return this.subject.c(eventType);
    }
}
