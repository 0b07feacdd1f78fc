/*
 * Wraps one identifier string, parsed by Gson from a JSObject's JSON.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class ConstraintObj(val identifier: String) {
	companion object {
		fun fromJSObject(jsObj: JSObject): ConstraintObj {
			return Gson().fromJson(jsObj.toJSON(), ConstraintObj::class.java)
		}
	}
}
