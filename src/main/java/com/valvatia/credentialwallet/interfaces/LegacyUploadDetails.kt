/*
 * Reads upload details from a JavaScript object through a JSON round trip, one string per key.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

/**
 * Field names stay capitalised because they must match the JSON keys exactly.
 */
data class LegacyUploadDetails(val Bucket: String,
                               val Key: String,
                               val ACL: String,
                               val ContentType: String,
                               val ServerSideEncryption: String) {
    companion object {
        fun fromJSObject(jsObj: JSObject): LegacyUploadDetails {
            return Gson().fromJson(jsObj.toJSON(), LegacyUploadDetails::class.java)
        }
    }
}
