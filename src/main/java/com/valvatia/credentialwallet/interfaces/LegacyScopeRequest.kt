/*
 * Holds a scope request's client details, display colours, description, raw form and lists of
 * requested items, built from a JavaScript object by parsing its JSON with Gson.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class LegacyScopeRequest(
    val clientId: String,
    val callbackUrl: String,
    val name: String,
    val logo: String,
    val primaryColor: String,
    val secondaryColor: String,
    val description: String,
    val raw: LegacyScopeRequestRaw,
    val requiredData: List<String>,
    val attestations: List<String>,
    val expectedData: List<String>,
    val requestData: List<String>,
    val payload: List<String>,
    val requiredVerification: List<String>
) {

    companion object {
        fun fromJSObject(jsObj: JSObject): LegacyScopeRequest {
            val gson = Gson()
            // Gson matches JSON keys to property names by reflection, so a key missing from the
            // JSON leaves that String or List property null despite its non-null Kotlin type.
            return gson.fromJson(jsObj.toJSON(), LegacyScopeRequest::class.java)
        }
    }
}
