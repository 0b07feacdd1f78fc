/*
 * Holds one name and value pair of a step, parsed from a JavaScript object or turned into a map.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class ValidationStepPropertyValue(val name: String, val value: String) {
	companion object {
		/**
		 * The JS object is rendered to JSON text, and Gson binds its name and value keys by field
		 * name.
		 */
		fun fromJSObject(jsObj: JSObject): ValidationStepPropertyValue {
			val gson = Gson()
			return gson.fromJson(jsObj.toJSON(), ValidationStepPropertyValue::class.java)
		}
	}

	fun toMap(): Map<Any?, Any?> = ObjectMapper().convertValue(this, Map::class.java).toMap()
}
