/*
 * Keeps the given Context in a final field; without an @Inject constructor it can only be built by
 * an explicit constructor call.
 */
package com.valvatia.sip.database;

import android.content.Context;

import javax.inject.Singleton;

/**
 * The verification levels that the app module provides from the application context and hands to
 * the scope request presenter; no member of it is called anywhere in the tree yet.
 */
@Singleton
public class TokenProvider {
    private final Context context;

    public TokenProvider(Context context) {
        this.context = context;
    }
}
