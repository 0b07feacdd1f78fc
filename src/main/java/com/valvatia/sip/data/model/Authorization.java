/*
 * An immutable stored authorisation that meets the Identifiable contract through getId. copy and
 * copy$default build changed copies and leave the original as it was. The nested Companion formats
 * a ScopeRequest as a one-line description.
 */
package com.valvatia.sip.data.model;

import com.valvatia.sip.database.Identifiable;

import java.util.Date;

/**
 * A scope the user authorised: the scope string (column client_id), when, and a description of
 * the request that asked for it (column hash).
 */
public final class Authorization implements Identifiable {
    /**
     * The single shared instance; the private constructor means it is reached only through this
     * field.
     */
    public static final Companion Companion = new Companion();

    private final Long id;
    private final String clientId;
    private final Date createDate;
    private final String hash;

    /**
     * Stores the given Date object itself, not a copy.
     */
    public Authorization(Long id, String clientId, Date createDate, String hash) {
        this.id = id;
        this.clientId = clientId;
        this.createDate = createDate;
        this.hash = hash;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    /** The authorised scope; the same value as getClientId. */
    public String getScope() {
        return clientId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getHash() {
        return hash;
    }

    public Authorization copy(Long id, String clientId, Date createDate, String hash) {
        return new Authorization(id, clientId, createDate, hash);
    }

    // A set bit in mask (bit 0 = id ... bit 3 = hash) keeps the current value.
    public static Authorization copy$default(Authorization a, Long id, String clientId, Date createDate, String hash, int mask, Object marker) {
        // For example, mask 6 keeps the current clientId and createDate and takes the passed id
        // and hash.
        return a.copy((mask & 1) != 0 ? a.id : id, (mask & 2) != 0 ? a.clientId : clientId,
                (mask & 4) != 0 ? a.createDate : createDate, (mask & 8) != 0 ? a.hash : hash);
    }

    public static final class Companion {
        private Companion() {
        }

        /** Names the partner and the scope of a request, e.g. "Acme (partner-1): PLATFORM". */
        public String describe(ScopeRequest request) {
            ScopeRequest.Partner partner = request.getPartner();
            // A null partner makes this throw NullPointerException. Parts are concatenated as they
            // are, so a null name prints as "null".
            return partner.getPartnerName() + " (" + partner.getPartnerId() + "): " + request.getScopeType().getScope();
        }
    }
}
