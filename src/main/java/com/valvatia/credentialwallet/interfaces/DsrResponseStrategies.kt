package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

/**
 * Contains the strategies with which a DSR response is sent
 */
data class DsrResponseStrategies ( val httpRequests: List<DsrResponseHttpRequest>) {

    companion object {
        /**
         * Each httpRequests element is read from fields named as in DsrResponseHttpRequest.
         */
        fun fromJSObject(jsObj: JSObject) : DsrResponseStrategies {
            return Gson().fromJson(jsObj.toJSON(), DsrResponseStrategies::class.java)
        }
    }
}
