/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package com.valvatia.sip.connection;

public final class ConnectionException extends RuntimeException {}
