/*
 * Fixed set of process states, each carrying a string identical to its name.
 */
package com.valvatia.credentialwallet.interfaces

enum class ValidationProcessStatus(val str: String) {
	IN_PROGRESS("IN_PROGRESS"),
	COMPLETE("COMPLETE"),
	FAILED("FAILED"),
	CANCELED("CANCELED")
}
