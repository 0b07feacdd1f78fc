package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson
import org.liquidplayer.javascript.JSObject

/**
 * Verifiable credential
 */
data class VerifiableCredential (
    val expiry: String?,
    val id: String?,
    val identifier: String,
    val issued: String?,
    val issuer: String?,
    val type: List<String>,
    val version: String,
    val jsonStr: String?
) {
    /**
     * creates a map with the metadata from the [VerifiableCredential] object
     */
    @Suppress("UNCHECKED_CAST")
    fun toMap(): Map<Any, Any> {
        // Gson returns null for a null jsonStr, so this throws when jsonStr is null. JSON numbers
        // come back as Double.
        return Gson().fromJson(jsonStr, Map::class.java).toMap() as Map<Any, Any>
    }

    companion object {
        /**
         * Returns instance of a [VerifiableCredential] from an [JSObject]
         */
        fun fromJSObject(jsObj: JSObject): VerifiableCredential {
            // Gson fills fields without calling the constructor, so absent keys leave non-null
            // fields like identifier null.
            return Gson().fromJson<VerifiableCredential>(jsObj.toJSON(), VerifiableCredential::class.java)
        }
    }
}
