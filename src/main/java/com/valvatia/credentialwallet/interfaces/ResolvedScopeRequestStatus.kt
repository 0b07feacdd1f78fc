/*
 * Success or failure of a scope request, each carrying its own name as text.
 */
package com.valvatia.credentialwallet.interfaces

enum class ResolvedScopeRequestStatus(val str:String) {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE")
}
