/*
 * One service entry with its id, type and endpoint, each a plain string.
 */
package com.valvatia.credentialwallet.interfaces

data class ResolvedCredentialIdvService(val id: String, val type: String, val serviceEndpoint: String) { }
