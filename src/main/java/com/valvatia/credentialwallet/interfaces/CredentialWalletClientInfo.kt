/*
 * Bundles the client platform, version and device fingerprint, and toMap uses Jackson to turn them
 * into a map keyed by property name.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Provides metadata on the client environment
 */
data class CredentialWalletClientInfo(
  val clientPlatform: String,
  val clientVersionNumber: String,
  val deviceFingerprint: String
) {
  @Suppress("UNCHECKED_CAST")
  fun toMap(): Map<Any, Any> {
    return ObjectMapper().convertValue(this, Map::class.java)
      .toMap() as Map<Any, Any>
  }
}
