/*
 * Turns a JavaScript object into eight typed strings by serialising it to JSON and binding each
 * key to the same-named field.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class LegacyScopeRequestRaw (val clientId: String,
                                  val callbackUrl: String,
                                  val name: String,
                                  val logo: String,
                                  val primaryColor: String,
                                  val secondaryColor: String,
                                  val description: String,
                                  val verificationLevel: String) {
    companion object {
        fun fromJSObject(jsObj: JSObject): LegacyScopeRequestRaw {
            // Gson sets fields by reflection, so a key absent from the JSON leaves that field
            // null.
            return Gson().fromJson(jsObj.toJSON(), LegacyScopeRequestRaw::class.java)
        }
    }
}
