/*
 * Keeps the Context and DataRepository passed at construction in final fields; having no @Inject
 * constructor, it can only be created by an explicit constructor call.
 */
package com.valvatia.sip.database;

import android.content.Context;

/**
 * The settings store that the app module provides from the application context and the database,
 * for the account repository; no member of it is called anywhere in the tree yet.
 */
public class SettingsStore {
    private final Context context;
    private final DataRepository dataRepository;

    public SettingsStore(Context context, DataRepository dataRepository) {
        this.context = context;
        this.dataRepository = dataRepository;
    }
}
