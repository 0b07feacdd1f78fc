/*
 * A stateless singleton. Its no-argument injectable constructor lets the component build one
 * shared instance.
 */
package com.valvatia.sip.database;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The key cipher that the app component hands to the account repository; no member of it is called
 * anywhere in the tree yet.
 */
@Singleton
public class KeyCipher {

    @Inject
    public KeyCipher() {
    }
}
