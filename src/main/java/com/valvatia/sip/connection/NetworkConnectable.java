/*
 * Wraps a Context and answers isConnected through NetworkUtil.
 */
package com.valvatia.sip.connection;

import android.content.Context;

import com.valvatia.sip.util.NetworkUtil;

/**
 * The Connectable that the network clients and the repository are given: connected while the
 * device's active network is fully connected.
 */
public class NetworkConnectable implements Connectable {
    private final Context context;

    public NetworkConnectable(Context context) {
        this.context = context;
    }

    @Override
    public boolean isConnected() {
        // Checks on every call without caching, so the answer follows changes in the network.
        return NetworkUtil.isConnected(context);
    }
}
