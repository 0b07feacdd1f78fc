/*
 * Holds the wallet's initialization flag and its client and SDK version strings, which Gson builds
 * from a JavaScript object's JSON text.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

data class CredentialWalletInfo (
    val isInitialized: Boolean,
    val clientVersion: String,
    val sdkVersion: String,
) {
    companion object {
        fun fromJSObject(jsObj: JSObject) : CredentialWalletInfo {
            return Gson().fromJson(jsObj.toJSON(), CredentialWalletInfo::class.java)
        }
    }
}
