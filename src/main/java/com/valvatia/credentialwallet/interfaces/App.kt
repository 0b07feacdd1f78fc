/*
 * Holds app display data. fromJSObject reads a JSObject's JSON with Gson, and toMap turns the
 * instance into a map with Jackson.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import com.fasterxml.jackson.databind.ObjectMapper
import org.liquidplayer.javascript.JSObject

data class App(
		val id: String,
		val name: String,
		val logo: String,
		val description: String,
		val primaryColor: String,
		val secondaryColor: String) {
	fun toMap(): Map<Any?, Any?> {
		// Jackson keys the map by property name, and toMap() copies it into a read-only Map.
		return ObjectMapper().convertValue(this, Map::class.java).toMap()
	}

	companion object {
		fun fromJSObject(jsObj: JSObject): App {
			return Gson().fromJson(jsObj.toJSON(), App::class.java)
		}
	}
}
