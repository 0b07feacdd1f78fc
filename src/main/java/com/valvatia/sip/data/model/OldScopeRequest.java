/*
 * A read-only view of a scope request in its older JSON form, read by Gson through typeAdapter.
 * The class itself offers no factory.
 */
package com.valvatia.sip.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A scope request in the JSON form of older versions.
 */
public abstract class OldScopeRequest {

    public abstract String verificationLevel();

    public abstract String description();

    @Nullable
    public abstract String primaryColor();

    @Nullable
    public abstract String secondaryColor();

    public abstract String logo();

    public abstract String name();

    public abstract String callbackUrl();

    public abstract String clientId();

    public abstract List<String> requestData();

    /**
     * May be absent, like partnerUrl below.
     */
    @Nullable
    public abstract String triggerUrl();

    @Nullable
    public abstract String partnerUrl();

    /**
     * Gson uses this adapter for OldScopeRequest whenever it is registered with the Gson instance
     * that reads the older JSON.
     */
    public static TypeAdapter<OldScopeRequest> typeAdapter(Gson gson) {
        return new AutoValue_OldScopeRequest.GsonTypeAdapter(gson);
    }
}
