/*
 * Holds the events URL and the optional payload URL. It is built from a JSObject's JSON with Gson
 * and turned into a map with Jackson.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import com.fasterxml.jackson.databind.ObjectMapper
import org.liquidplayer.javascript.JSObject

data class Channels(
		val eventsURL: String,
		val payloadURL: String?) {
	companion object {
		fun fromJSObject(jsObj: JSObject): Channels {
			return Gson().fromJson(jsObj.toJSON(), Channels::class.java)
		}
	}

	fun toMap(): Map<Any?, Any?> {
		return ObjectMapper().convertValue(this, Map::class.java).toMap()
	}
}
