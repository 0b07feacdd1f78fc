/*
 * An immutable partner request that round-trips through Gson. toJson gives the text that Entity
 * stores and fromJson rebuilds the object from it, with VERSION stamped beside it on the row.
 * Every field, including Partner and the Service map, is part of that JSON. Renaming a field
 * changes the stored form, and JSON written before the rename reads back with that field null.
 */
package com.valvatia.sip.data.model;

import com.google.gson.Gson;
import com.valvatia.sip.data.model.response.Service;
import com.valvatia.sip.repository.ScopeType;

import java.util.Map;

/**
 * A partner's data-sharing request as the core resolved it: its id, the scope it asks for, the
 * partner, and the services (by identifier) whose data it requests. Stored as JSON in a
 * scope_request row (see Entity).
 */
public final class ScopeRequest {
    /** Version of the stored JSON form. */
    public static final int VERSION = 1;

    private final String id;
    /**
     * Serialized by Gson along with the rest, so the enum constants appear in the stored JSON.
     */
    private final ScopeType scopeType;
    private final Partner partner;
    /**
     * Keyed by service identifier; Gson rebuilds the map with Service values.
     */
    private final Map<String, Service> services;

    public ScopeRequest(String id, ScopeType scopeType, Partner partner, Map<String, Service> services) {
        this.id = id;
        this.scopeType = scopeType;
        this.partner = partner;
        this.services = services;
    }

    public String getId() {
        return id;
    }

    public ScopeType getScopeType() {
        return scopeType;
    }

    public Partner getPartner() {
        return partner;
    }

    public Map<String, Service> getServices() {
        return services;
    }

    public String toJson() {
        // Uses a new Gson with default settings on each call, which leaves null fields out of the
        // text.
        return new Gson().toJson(this);
    }

    public static ScopeRequest fromJson(String json) {
        // Gson fills the final fields directly without calling the constructor, so absent values
        // stay null.
        return new Gson().fromJson(json, ScopeRequest.class);
    }

    /** Who asks: the partner's id, display name, key and reply URL. */
    public static final class Partner {
        private final String partnerId;
        private final String partnerName;
        /**
         * Part of the stored JSON, but Entity gives it no column of its own.
         */
        private final String partnerKey;
        private final String url;

        public Partner(String partnerId, String partnerName, String partnerKey, String url) {
            this.partnerId = partnerId;
            this.partnerName = partnerName;
            this.partnerKey = partnerKey;
            this.url = url;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public String getPartnerKey() {
            return partnerKey;
        }

        public String getUrl() {
            return url;
        }
    }
}
