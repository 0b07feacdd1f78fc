/*
 * Declares a single check reporting whether the implementing object is connected.
 */
package com.valvatia.sip.connection;

public interface Connectable {
    boolean isConnected();
}
