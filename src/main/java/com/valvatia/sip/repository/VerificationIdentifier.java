/*
 * Enum of verification identifiers, each holding the PascalCase string returned by getIdentifier,
 * such as EmailByCode or ProofOfResidence.
 */
package com.valvatia.sip.repository;

public enum VerificationIdentifier {
    EMAIL_BY_CODE("EmailByCode"),
    PHONE_BY_CODE("PhoneByCode"),
    PROOF_OF_IDENTITY("ProofOfIdentity"),
    PROOF_OF_RESIDENCE("ProofOfResidence");

    private final String identifier;

    VerificationIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final String getIdentifier() {
        return this.identifier;
    }
}
