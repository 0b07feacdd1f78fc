/*
 * Carries the server base URL and backend id, and turns both into a map through Jackson's value
 * conversion.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper

data class CredentialWalletOptionsServerApi(
    val baseUrl: String,

    val backendId: String,
)
{
    fun toMap() : Map<Any?, Any?> {
        return ObjectMapper().convertValue(this, Map::class.java).toMap()
    }
}
