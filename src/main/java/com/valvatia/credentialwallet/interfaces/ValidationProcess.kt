/*
 * Validation process with an id, a URL and a state; Gson fills it from a JavaScript object's JSON,
 * matching keys to property names.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class ValidationProcess(val id: String, val processUrl: String, val state: ValidationProcessState) {
    companion object {
        fun fromJSObject(jsObj: JSObject) : ValidationProcess {
            val s = jsObj.toJSON()
            return Gson().fromJson(s , ValidationProcess::class.java)
        }
    }

}
