/*
 * Decodes a JavaScript object whose JSON has a body key into a typed response.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class MissingCredentialsResponse(val body: MissingCredentialsResponseBody) {
    companion object {
        fun fromJSObject(jsObj: JSObject): MissingCredentialsResponse {
            // Gson builds the nested body object in the same pass.
            return Gson().fromJson(jsObj.toJSON(), MissingCredentialsResponse::class.java)
        }
    }
}
