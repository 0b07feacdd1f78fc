/*
 * Describes one verification: its target item, identifier, type, metadata and the validation steps
 * that follow.
 */
package com.valvatia.credentialwallet.interfaces

data class CredentialVerificationBlueprint(
  val credentialItem: String,
  val verificationIdentifier: String,
  val type: String,
  val meta: VerificationBlueprintMeta,
  val nextSteps: List<ValidationStep>
)
