/*
 * Keeps the application context, the account repository and the display formatter it is built
 * with. They sit in final fields that only the injecting constructor sets, and the class is shared
 * as one instance within its component.
 */
package com.valvatia.sip.database;

import android.content.Context;

import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.util.DisplayFormatter;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The certificate store that the app component builds from the application context, the account
 * repository and the display formatter, and hands to the dashboard updater; no member of it is
 * called anywhere in the tree yet.
 */
@Singleton
public class CertificateStore {
    private final Context context;
    private final CivicRepository repository;
    private final DisplayFormatter displayFormatter;

    @Inject
    public CertificateStore(Context context, CivicRepository repository, DisplayFormatter displayFormatter) {
        this.context = context;
        this.repository = repository;
        this.displayFormatter = displayFormatter;
    }
}
