/*
 * Holds a credential request rebuilt from a JavaScript object: fromJSObject turns the JSObject
 * into JSON text and Gson fills the fields by matching JSON keys to property names.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

/**
 * Verfiable credential request
 */
data class VerifiableCredentialRequest(val id: String,
                                       val type: String,
                                       val credentialItem :String,
                                       val idv :String,
                                       val status :String,
                                       val statusCheckUrl: String?,
                                       val processId: String?){
    companion object {
        /**
         * Returns instance of a [VerifiableCredentialRequest] from an [JSObject]
         */
        fun fromJSObject(jsObj: JSObject): VerifiableCredentialRequest {
            // JSON keys must match these property names exactly, since Gson maps them by field
            // name.
            return Gson().fromJson<VerifiableCredentialRequest>(jsObj.toJSON(), VerifiableCredentialRequest::class.java)
        }

    }


}
