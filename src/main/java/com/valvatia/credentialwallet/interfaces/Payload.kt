/*
 * Holds requester details and channels, read from a JavaScript object as JSON and written back out
 * as a map.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class Payload(val requesterInfo: RequesterInfo, val channels: Channels) {
    companion object {
        fun fromJSObject(jsObj: JSObject): Payload {
            val gson: Gson = Gson()
            val json = jsObj.toJSON()
            return gson.fromJson(json, Payload::class.java)
        }
    }
    fun toMap(): Map<Any?, Any?> {
        val mapper = ObjectMapper()

        // Jackson maps each getter to a key and turns nested objects into nested maps.
        return mapper.convertValue(this, Map::class.java).toMap()
    }
}
