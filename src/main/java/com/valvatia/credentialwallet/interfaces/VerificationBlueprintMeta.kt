package com.valvatia.credentialwallet.interfaces

/**
 * Blueprint meta data
 */
data class VerificationBlueprintMeta(val validatorIdentifier: String, val description: String, val steps: List<String>, val requiredUCAs: List<String>)
