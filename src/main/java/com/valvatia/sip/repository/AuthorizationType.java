/*
 * Enum mapping each kind of authorization to the string returned by getType; ANONYMOUS_LOGIN holds
 * the same string as AnonymousLoginType.
 */
package com.valvatia.sip.repository;

public enum AuthorizationType {
    ANONYMOUS_LOGIN("Anonymous_Login"),
    CIVIC_BASIC("civicBasic"),
    PROOF_OF_IDENTITY("proofOfIdentity"),
    PROOF_OF_AGE("proofOfAge"),
    PROOF_OF_RESIDENCY("proofOfResidence");

    private final String type;

    AuthorizationType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
