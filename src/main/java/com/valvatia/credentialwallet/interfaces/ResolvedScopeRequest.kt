/*
 * Groups the outcome of resolving a scope request: its status, signature, requester payload,
 * requested and missing entries, and a legacy form.
 */
package com.valvatia.credentialwallet.interfaces

data class ResolvedScopeRequest(val status: ResolvedScopeRequestStatus,
                           val signature: String,
                           val payload: RequesterInfo,
                           val requested: List<String>,
                           val missing: List<String>,
                           val legacy: LegacyScopeRequest) {
}
