/*
 * Models a named step and its property values, read in from a JavaScript object through JSON text
 * and written out as a generic map.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class ValidationStep(val name: String, val values: List<ValidationStepPropertyValue>) {
	companion object {
		fun fromJSObject(jsObj: JSObject): ValidationStep {
			val gson = Gson()
			return gson.fromJson(jsObj.toJSON(), ValidationStep::class.java)
		}

	}

	/**
	 * Jackson converts this object's properties into map entries; toMap() then copies them into a
	 * read-only Map.
	 */
	fun toMap(): Map<Any?, Any?> = ObjectMapper().convertValue(this, Map::class.java).toMap()
}
