/*
 * Holds an error's name, optional key and context list, and fromJSObject rebuilds it from a
 * JavaScript object serialized to JSON.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson

import org.liquidplayer.javascript.JSObject

data class CredentialWalletError(val name: String, val errorKey: String?, val errorContext: List<Any>) {
  companion object {
    fun fromJSObject(jsObj: JSObject): CredentialWalletError {
      return Gson().fromJson(
        jsObj.toJSON(),
        CredentialWalletError::class.java
      )
    }
  }
}
