/*
 * Wraps a single credential identifier, parsed from a JavaScript object's JSON and exported as a
 * one-entry map.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class ResolvedCredentialIdvCredential(val identifier: String) {
    companion object {
        fun fromJSObject(jsObj: JSObject): ResolvedCredentialIdvCredential {
            val gson: Gson = Gson()
            val json = jsObj.toJSON()
            return gson.fromJson(json, ResolvedCredentialIdvCredential::class.java)
        }
    }
    fun toMap(): Map<Any?, Any?> {
        val mapper = ObjectMapper()

        // Jackson reads the identifier getter, so the map is keyed "identifier", and toMap returns
        // a read-only copy.
        return mapper.convertValue(this, Map::class.java).toMap()
    }
}
