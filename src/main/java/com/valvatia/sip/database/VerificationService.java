/*
 * Holds the CivicRepository and EventBus injected through its constructor in final fields;
 * @Singleton keeps one instance per component that carries that scope.
 */
package com.valvatia.sip.database;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The verification updater that the app component hands to the dashboard presenter (which is not
 * in the tree); no member of it is called anywhere in the tree yet.
 */
@Singleton
public class VerificationService {
    private final CivicRepository repository;
    private final EventBus bus;

    @Inject
    public VerificationService(CivicRepository repository, EventBus bus) {
        this.repository = repository;
        this.bus = bus;
    }
}
