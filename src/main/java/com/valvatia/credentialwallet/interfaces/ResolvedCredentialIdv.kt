/*
 * Describes a resolved credential with id, price, idv info and credential item, built from a
 * JavaScript object's JSON and exported as a map.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class ResolvedCredentialIdv(val id: String, val price: String, val idv: ResolvedCredentialIdvInfo, val credentialItem: ResolvedCredentialIdvCredential) {
    companion object {
        fun fromJSObject(jsObj: JSObject): ResolvedCredentialIdv {
            val gson: Gson = Gson()
            val json = jsObj.toJSON()
            // The nested idv and credential objects come from the same JSON, not from their own
            // fromJSObject.
            return gson.fromJson(json, ResolvedCredentialIdv::class.java)
        }
    }
    fun toMap(): Map<Any?, Any?> {
        val mapper = ObjectMapper()

        return mapper.convertValue(this, Map::class.java).toMap()
    }
}
