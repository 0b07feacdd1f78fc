/*
 * An immutable scope_request row. ProofRecordFactory.create copies the partner's id, name and URL
 * into the row's own fields. It stores the whole request as JSON stamped with
 * ScopeRequest.VERSION. toScopeRequest parses that JSON back, so the partner fields and the JSON
 * describe the same partner.
 */
package com.valvatia.sip.data.model;

import com.valvatia.sip.database.Identifiable;

/**
 * A stored scope request (table scope_request): the partner's id, name and URL, and the request
 * itself as versioned JSON.
 */
public final class Entity implements Identifiable {
    /**
     * Null for a row built by create, which is not stored yet.
     */
    private final Long id;
    private final String partnerId;
    private final String partnerName;
    private final String url;
    /**
     * The value of ScopeRequest.VERSION when the row was made.
     */
    private final int version;
    private final String jsonValue;

    public Entity(Long id, String partnerId, String partnerName, String url, int version, String jsonValue) {
        this.id = id;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.url = url;
        this.version = version;
        this.jsonValue = jsonValue;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public String getJsonValue() {
        return jsonValue;
    }

    /** Reads the stored request back. */
    public ScopeRequest toScopeRequest() {
        // A new ScopeRequest is parsed on every call; nothing is cached.
        return ScopeRequest.fromJson(jsonValue);
    }

    public static final class ProofRecordFactory {
        /**
         * The private constructor leaves the class holding only the static create.
         */
        private ProofRecordFactory() {
        }

        /** The row for a request not stored yet (no id). */
        public static Entity create(ScopeRequest request) {
            // Reads the partner first, so a request with a null partner throws
            // NullPointerException here.
            ScopeRequest.Partner partner = request.getPartner();
            return new Entity(null, partner.getPartnerId(), partner.getPartnerName(), partner.getUrl(),
                    ScopeRequest.VERSION, request.toJson());
        }
    }
}
