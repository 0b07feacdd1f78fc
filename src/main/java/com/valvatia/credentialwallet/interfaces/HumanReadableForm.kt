/*
 * Holds a key with its values text, built in lists from a JavaScript object by parsing its JSON
 * with Gson.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.liquidplayer.javascript.JSObject

data class HumanReadableForm(
    val key: String,
    val values: String
) {
    companion object {
        fun fromJSObject(jsObj: JSObject): List<HumanReadableForm> {
            val gson = Gson()
            return gson.fromJson<List<HumanReadableForm>>(
                jsObj.toJSON(),
                object : TypeToken<List<HumanReadableForm>>() {}.type
            )
        }
    }
}
