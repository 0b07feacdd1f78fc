package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Initialization options for the CredentialWallet
 */
data class CredentialWalletOptions(
    /**
     * This enables the live environment
     */
    val live: Boolean,

    /**
     * This flag disables legacy support
     */
    val disableLegacy: Boolean?,

    /**
     * This enables the web client for the CredentialWallet
     */
    val webClient: Boolean? = false,
    /**
     * Server API configuration
     */
    val serverApi: CredentialWalletOptionsServerApi
)
{
    /**
     * Jackson turns the nested serverApi into a nested map, and a null disableLegacy stays as a
     * null-valued key.
     */
    fun toMap() : Map<Any?, Any?> {
        return ObjectMapper().convertValue(this, Map::class.java).toMap()
    }
}
