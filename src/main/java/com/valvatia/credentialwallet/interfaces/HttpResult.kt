/*
 * Receives HTTP progress, success and error events, all empty by default, so implementers override
 * only what they need.
 */
package com.valvatia.credentialwallet.interfaces

interface HttpResult {
    fun httpProgress(unique: Any, loaded: Any, total: Any) {
    }

    fun httpSuccess(unique: Any, status: Any, response: Any) {
    }

    fun httpError(unique: Any, status: Any, error: Any) {
    }
}
