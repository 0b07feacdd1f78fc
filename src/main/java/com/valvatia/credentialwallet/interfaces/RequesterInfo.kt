/*
 * Holds a requester id and app details, parsed from a JavaScript object's JSON and exported as a
 * map.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class RequesterInfo(val requesterId: String, val app: App) {
    companion object {
        fun fromJSObject(jsObj: JSObject): RequesterInfo {
            val gson: Gson = Gson()
            val json = jsObj.toJSON()
            // Gson sets fields by reflection, so keys missing from the JSON leave those fields
            // null.
            return gson.fromJson(json, RequesterInfo::class.java)
        }
    }

    fun toMap(): Map<Any?, Any?> {
        val mapper = ObjectMapper()

        return mapper.convertValue(this, Map::class.java).toMap()
    }
}
