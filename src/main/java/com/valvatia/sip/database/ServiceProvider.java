/*
 * Holds, as a single-scoped injectable, the repository, Context, event bus, certificate store and
 * data manager it is constructed with; each is kept in a final field set once in the constructor.
 */
package com.valvatia.sip.database;

import android.content.Context;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The dashboard updater that the app component hands to the dashboard presenter (which is not in
 * the tree); no member of it is called anywhere in the tree yet.
 */
@Singleton
public class ServiceProvider {
    private final CivicRepository repository;
    private final Context context;
    private final EventBus bus;
    private final CertificateStore certificateStore;
    private final DataManager dataManager;

    @Inject
    public ServiceProvider(CivicRepository repository, Context context, EventBus bus,
                           CertificateStore certificateStore, DataManager dataManager) {
        this.repository = repository;
        this.context = context;
        this.bus = bus;
        this.certificateStore = certificateStore;
        this.dataManager = dataManager;
    }
}
