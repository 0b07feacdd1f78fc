/*
 * Holds an id and a list of services, parsed from a JavaScript object's JSON with Gson and
 * exported as a map through Jackson.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class ResolvedCredentialIdvInfo(val id: String, val service: List<ResolvedCredentialIdvService>) {
    companion object {
        fun fromJSObject(jsObj: JSObject) : ResolvedCredentialIdvInfo {
            val s = jsObj.toJSON()
            return Gson().fromJson(s , ResolvedCredentialIdvInfo::class.java)
        }
    }

    fun toMap(): Map<Any, Any> {
        // Jackson turns each property into a map entry, and the unchecked cast widens the key and
        // value types.
        return ObjectMapper().convertValue(this, Map::class.java).toMap() as Map<Any, Any>;
    }
}
