/*
 * Wraps the cause of a failed core call; createUserWallet and registerDevice throw it.
 */
package com.valvatia.sip.lib.civiccore;

/**
 * A core call that the script could not complete.
 */
public class CivicCoreException extends Exception {
    public CivicCoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
