/*
 * Scope request with a signature, a payload and the raw JSON text, read from a JavaScript object's
 * JSON with Gson.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class UnresolvedScopeRequest(val signature: String, val payload: Payload, val jsonStr: String?) {
    companion object {
        fun fromJSObject(jsObj: JSObject) : UnresolvedScopeRequest {
            val s = jsObj.toJSON()
            return Gson().fromJson(s , UnresolvedScopeRequest::class.java)
        }
    }
    fun toMap(): Map<Any, Any> {
        // Parses jsonStr again rather than the fields, so the map mirrors that text.
        return Gson().fromJson(this.jsonStr, Map::class.java).toMap() as Map<Any, Any>;
    }
}
