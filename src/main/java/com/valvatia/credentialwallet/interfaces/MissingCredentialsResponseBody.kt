/*
 * Models a response with status code, status text, payload and missing credentials, read from a
 * JavaScript object through its JSON text.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class MissingCredentialsResponseBody(val statusCode: Int, val status: String, val payload: Payload, val missing: List<ResolvedCredentialIdv>) {
    companion object {
        fun fromJSObject(jsObj: JSObject): MissingCredentialsResponseBody {
            val gson: Gson = Gson()
            val json = jsObj.toJSON()
            // Gson fills the nested objects itself, without calling their fromJSObject.
            return gson.fromJson(json, MissingCredentialsResponseBody::class.java)
        }
    }
}
