/*
 * Wraps a single credential; LocalDsrResolution lists these as full matches.
 */
package com.valvatia.credentialwallet.interfaces

data class MatchingObj(val credential: VerifiableCredential)
