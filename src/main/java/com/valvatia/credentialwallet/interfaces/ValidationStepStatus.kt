/*
 * Outcome codes a validation step may report, where str repeats each constant's name.
 */
package com.valvatia.credentialwallet.interfaces

enum class ValidationStepStatus(val str: String) {
	SUCCESS("SUCCESS"),
	FAILURE("FAILURE"),
	VERIFICATION_COMPLETE("VERIFICATION_COMPLETE"),
	UNRECOVERABLE_ERROR("UNRECOVERABLE_ERROR")
}
