/*
 * Gson builds each request from a JavaScript object's JSON text.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

/**
 * An http request that carries a DSR response
 */
data class DsrResponseHttpRequest (
    val responseType: String,
    val url: String,
    val method: String,
    val headers: HashMap<String, String>?,
    val bodyStr: String,
) {
    /**
     * Only the body string is parsed into the returned map, so the URL, method and headers are
     * left out of it.
     */
    fun toMap() : Map<Any?, Any?> {
        return Gson().fromJson(bodyStr, Map::class.java).toMap()
    }

    companion object {
        fun fromJSObject(jsObj: JSObject) : DsrResponseHttpRequest {
            return Gson().fromJson(jsObj.toJSON(), DsrResponseHttpRequest::class.java)
        }
    }
}
