/*
 * Wraps a response's status text, read by serializing a JavaScript object to JSON and parsing it
 * with Gson.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class ValidateDsrResponse(val status: String) {

    companion object {
        fun fromJSObject(jsObj: JSObject) : ValidateDsrResponse {
            val s = jsObj.toJSON()
            return Gson().fromJson(s , ValidateDsrResponse::class.java)
        }
    }
}
