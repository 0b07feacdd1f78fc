/*
 * Singleton publish-subscribe hub: events passed to publish reach the current subscribers of the
 * shared subject, and ofType narrows the stream to one class.
 */
package com.valvatia.sip.repository;

@javax.inject.Singleton
public class EventBus {
    /**
     * SerializedSubject lets publish be called from several threads; a late subscriber receives no
     * earlier events.
     */
    private final rx.subjects.Subject<Object, Object> subject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

    @javax.inject.Inject
    public EventBus() {
    }

    public void publish(Object event) {
        this.subject.onNext(event);
    }

    public rx.Observable<Object> asObservable() {
        return this.subject;
    }

    public <T> rx.Observable<T> ofType(Class<T> eventType) {
        return this.subject.ofType(eventType);
    }
}
