/*
 * A plain config holder whose nullable fields are nested in Terms and Legal. Callers must check
 * each level, as in legal?.termsUrl.
 */
package com.valvatia.sip.data.model

/**
 * The app configuration the server sends (the "config" of a ConfigResponse): the minimum and the
 * latest app version, the terms in force, the support page, the legal links shown at onboarding
 * and the consent the user gives to them. Read by Gson, so any value may be missing.
 */
data class SystemStatus(
        val minVersion: String?,
        val latestVersion: String?,
        val terms: Terms?,
        val supportUrl: String?,
        val legal: Legal?,
        val consent: String?) {

    /**
     * The version and link of the terms in force; either may be missing.
     */
    data class Terms(val version: String?, val url: String?)

    data class Legal(val privacyPolicyUrl: String?, val termsUrl: String?)
}
