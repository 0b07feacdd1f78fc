/*
 * Immutable snapshot of a validation process: status, UCA version, credential and per-UCA entries.
 */
package com.valvatia.credentialwallet.interfaces

data class ValidationProcessState(val status: String,
								  val ucaVersion: String,
								  val credential: String,
								  val ucasList: List<ValidationProcessUca>)
