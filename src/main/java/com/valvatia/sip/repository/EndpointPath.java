/*
 * Names the endpoint path segments used to build service URLs; getPath values carry no slashes, so
 * callers add them, as in "/Documents/{id}/userConfirmation".
 */
package com.valvatia.sip.repository;

import org.jetbrains.annotations.NotNull;

public enum EndpointPath {
    Config("config"),
    LegalConsent("legalconsent"),
    EmailByCode("EmailByCode"),
    PhoneByCode("PhoneByCode"),
    VerificationLevel("vlevel"),
    Version("version"),
    Documents("Documents");


    @NotNull
    private final String path;

    EndpointPath(@NotNull String path) {
        this.path = path;
    }

    @NotNull
    public final String getPath() {
        return this.path;
    }
}
